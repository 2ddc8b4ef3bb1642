/*
 * Binds a phone number to the account identified by the openid and unionid passed in the Intent,
 * asking for an activation code only when the server says one is needed. Tapping the get-code view
 * requests a captcha and an invite check through the presenter, and starts a 60-second countdown
 * on mHandler. The checkInvite callback stores the result and shows or hides the activation code
 * row. The confirm button calls bindPhone only after a successful check for the same number. A
 * successful bind saves the returned user fields with SpUtil, posts UnLoginBean(true) on RxBus and
 * closes the screen.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.BindPhoneBean;
import com.belsadex.tkbd.moudle.network.bean.CheckInviteBean;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.presenter.BindPhoneAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.VerifyUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IBindPhoneAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class BindPhoneActivity extends BaseMVPActivity<BindPhoneAtPtr> implements IBindPhoneAtView, View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtInvitationCode;
    private RelativeLayout mRlInvitationCode;
    private TextView mTvSure;
    private TextView mTvGetInviCode;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; the
     * countdown runnable updates views through it.
     */
    private Handler mHandler = new Handler();
    //由Intent传入的openid和unionid
    private String openid, unionid;
    /**
     * Result of the latest successful invite check, valid only for the number held in invitePhone;
     * the two together decide whether confirm may send a bind request.
     */
    private CheckInviteBean checkInviteBean;
    /**
     * Number most recently sent for an invite check, compared against the field when confirm is
     * tapped.
     */
    private String invitePhone;
    /**
     * Seconds left before another code may be requested; reset to 60 on each request.
     */
    private int second = 60;
    private PromptDialog promptDialog;
    /**
     * Ticks once a second. The first run after a request sets second to 59 and shows "59s…"; the
     * sixtieth run brings it to 0, re-enables the view, restores its label and posts nothing
     * further.
     */
    private Runnable SecondRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this runnable so only one countdown chain is ever
            // queued.
            mHandler.removeCallbacks(this);
            second--;
            if (second > 0) {
                mTvGetInviCode.setText(second + "s后重新获取");
                mHandler.postDelayed(this, 1000);
            } else {
                mTvGetInviCode.setClickable(true);
                mTvGetInviCode.setText("获取验证码");
            }
        }
    };
    private ImageView mImCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();
        initData();
    }

    private void initData() {
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        mEtPhone = findViewById(R.id.at_bind_ed_phone);
        mEtCode = findViewById(R.id.at_bind_ed_code);
        mEtInvitationCode = findViewById(R.id.at_bind_et_inviteCode);
        mTvGetInviCode = findViewById(R.id.at_bind_tv_getimInviteCode);
        mImCancle = findViewById(R.id.at_bind_im_cancle);
        mRlInvitationCode = findViewById(R.id.at_bind_rl_inviteCode);
        mTvGetInviCode.setOnClickListener(this);
        mTvSure = findViewById(R.id.at_bind_sure);
        mTvSure.setOnClickListener(this);
        mImCancle.setOnClickListener(this);
    }

    @Override
    protected BindPhoneAtPtr createPresenter() {
        return new BindPhoneAtPtr(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches views after the activity is gone.
        mHandler.removeCallbacks(SecondRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_bind_tv_getimInviteCode:
                //校验邀请码
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (VerifyUtils.isMobileNumber(phone)) {
                        // Kept unclickable until the countdown reaches 0, so the captcha cannot be
                        // requested twice within the minute.
                        mTvGetInviCode.setClickable(false);
                        mvpPresenter.getCaptcha(phone);
                        second = 60;
                        mHandler.postDelayed(SecondRunnable, 1000);
                        // A different number discards the previous check result, so confirm stays
                        // inactive until the new check succeeds.
                        if (!phone.equals(invitePhone)) {
                            checkInviteBean = null;
                        }
                        invitePhone = phone;
                        mvpPresenter.checkInvite(phone);
                        // Not cancelable; only the invite-check response dismisses it, the captcha
                        // response does not.
                        promptDialog.showLoading("loading", false);
                    } else {
                        ToastUtils.showToast("请输入正确的电话号码");
                    }
                } else {
                    ToastUtils.showToast("请输入电话号码");
                }
                break;
            case R.id.at_bind_sure:
                //绑定手机
                String phone2 = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone2)) {
                    if (VerifyUtils.isMobileNumber(phone2)) {
                        String code = mEtCode.getText().toString();
                        if (!TextUtils.isEmpty(code)) {
                            String InviteCode = mEtInvitationCode.getText().toString();
                            // checkInviteBean is set only by a successful checkInvite. Until then,
                            // or if the number was changed, this button shows no message and sends nothing.
                            if (checkInviteBean != null && phone2.equals(invitePhone)) {
                                // invite_uid 0 is the case where checkInvite showed the activation
                                // code row, so a non-empty code is required; any other value binds
                                // with a null code.
                                if (checkInviteBean.getData().getInvite_uid() == 0) {
                                    if (!TextUtils.isEmpty(InviteCode)) {
                                        mvpPresenter.bindPhone(phone2, code, openid, unionid, InviteCode);
                                    } else {
                                        ToastUtils.showToast("请输入激活码");
                                    }
                                } else {
                                    mvpPresenter.bindPhone(phone2, code, openid, unionid, null);
                                }
                            }
                        } else {
                            ToastUtils.showToast("请输入验证码");
                        }
                    } else {
                        ToastUtils.showToast("请输入正确的电话号码");
                    }
                } else {
                    ToastUtils.showToast("请输入电话号码");
                }
                break;
            case R.id.at_bind_im_cancle:
                //退出
                finish();
                break;
        }
    }


    @Override
    public void loadPhoneCaptcha(GetCaptchaBean getCaptchaBean) {
        // On code 1 the message comes from the data object; on any other code it comes from the
        // top-level msg.
        if (getCaptchaBean.getCode() == 1) {
            ToastUtils.showToast(getCaptchaBean.getData().getMsg());
        } else {
            ToastUtils.showToast(getCaptchaBean.getMsg());
        }
    }

    @Override
    public void BindPhoneBean(BindPhoneBean bindPhoneBean) {
        if (bindPhoneBean.getCode() == 1) {
            // The id is converted to a string by concatenation. All session fields are written
            // before the RxBus post and finish().
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.userId, "" + bindPhoneBean.getData().getId());
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.tokenId, bindPhoneBean.getData().getTokenid());
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.nickname, bindPhoneBean.getData().getNickname());
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.realname, bindPhoneBean.getData().getRealname());
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.mobile, bindPhoneBean.getData().getMobile());
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.headimg, bindPhoneBean.getData().getHeadimg());
            RxBus.getInstance().post(new UnLoginBean(true));
            finish();
        } else {
            ToastUtils.showToast(bindPhoneBean.getMsg());
        }
    }

    @Override
    public void checkInvite(CheckInviteBean checkInviteBean) {
        // Dismissed whatever the outcome, since it was shown when the check was sent.
        promptDialog.dismissImmediately();
        // A failed check keeps the earlier checkInviteBean, which is cleared when a check for
        // another number is sent, so it may still be null.
        if (checkInviteBean.getCode() == Config.httpSuccesscode) {
            this.checkInviteBean = checkInviteBean;
            //已经绑定则不用输入激活码
            if (checkInviteBean.getData().getInvite_uid() == 0) {
                mRlInvitationCode.setVisibility(View.VISIBLE);
            } else {
                mRlInvitationCode.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(checkInviteBean.getMsg());
        }
    }
}
