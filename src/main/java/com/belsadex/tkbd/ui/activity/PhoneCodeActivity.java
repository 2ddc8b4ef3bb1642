/*
 * Second step of a phone login. It shows the masked number taken from the intent, asks the
 * presenter for a verification code, copies typed characters into five boxes, and calls quickLogin
 * when the fifth character arrives. onCreate adds the activity to the app-wide login-activity list
 * and onDestroy removes it. A successful login finishes every activity in that list. The login
 * result either opens TiPidDialog, or stores the user fields with SpUtil and then opens
 * InviteUidActivity or posts UnLoginBean(true) on RxBus.
 */
package com.belsadex.tkbd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;
import com.belsadex.tkbd.presenter.PhoneCodeAtPtr;
import com.belsadex.tkbd.ui.dialog.TiPidDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IPhoneCodeView;

public class PhoneCodeActivity extends BaseMVPActivity<PhoneCodeAtPtr> implements IPhoneCodeView {

    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private EditText mEtCode;
    private ImageView mImBack;
    private TextView mTvAgain;
    private TextView mTvPhone;
    /**
     * Read from the "phone" intent extra in initData. It is used for the first code request, for
     * resends and for the login call.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        initView();
        initData();
        // Registering here lets a successful quickLogin finish this screen together with the other
        // login screens in the same list.
        TkbdApp.getInstance().getLoginActivity().add(this);
    }


    @Override
    protected PhoneCodeAtPtr createPresenter() {
        return new PhoneCodeAtPtr(this);
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
        // The extra must not be null, because new StringBuilder(null) throws. replace(3, 8, ...)
        // needs a length of at least 3 and cuts the end off at the string's length. Example:
        // "13812345678" becomes "138****5678".
        StringBuilder stringBuilder = new StringBuilder(phone);
        mTvPhone.setText("验证码已发送至" + stringBuilder.replace(3, 8, "****"));
        // The code is requested as soon as the screen opens. The reply arrives in
        // loadPhoneCaptcha.
        mvpPresenter.getCaptcha(phone);
    }

    private void initView() {
        mTv1 = findViewById(R.id.at_code_tv1);
        mTv2 = findViewById(R.id.at_code_tv2);
        mTv3 = findViewById(R.id.at_code_tv3);
        mTv4 = findViewById(R.id.at_code_tv4);
        mTv5 = findViewById(R.id.at_code_tv5);
        mEtCode = findViewById(R.id.at_code_et);
        mImBack = findViewById(R.id.at_phoneCode_imgback);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvAgain = findViewById(R.id.at_phoneCode_tv_againSend);
        mTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks again for the same number. The reply goes through loadPhoneCaptcha like the
                // first request.
                mvpPresenter.getCaptcha(phone);
            }
        });
        mTvPhone = findViewById(R.id.at_phoneCode_tv);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each case writes every box up to the new last position and clears the boxes
                // after it. Lengths above five change nothing.
                switch (s.length()) {
                    case 0:
                        mTv1.setText("");
                        mTv2.setText("");
                        mTv3.setText("");
                        mTv4.setText("");
                        mTv5.setText("");
                        break;
                    case 1:
                        mTv1.setText("" + s.charAt(0));
                        mTv2.setText("");
                        mTv3.setText("");
                        mTv4.setText("");
                        mTv5.setText("");
                        break;
                    case 2:
                        mTv1.setText("" + s.charAt(0));
                        mTv2.setText("" + s.charAt(1));
                        mTv3.setText("");
                        mTv4.setText("");
                        mTv5.setText("");
                        break;
                    case 3:
                        mTv1.setText("" + s.charAt(0));
                        mTv2.setText("" + s.charAt(1));
                        mTv3.setText("" + s.charAt(2));
                        mTv4.setText("");
                        mTv5.setText("");
                        break;
                    case 4:
                        mTv1.setText("" + s.charAt(0));
                        mTv2.setText("" + s.charAt(1));
                        mTv3.setText("" + s.charAt(2));
                        mTv4.setText("" + s.charAt(3));
                        mTv5.setText("");
                        break;
                    case 5:
                        // the fifth digit completes the code, so log in right away
                        mTv1.setText("" + s.charAt(0));
                        mTv2.setText("" + s.charAt(1));
                        mTv3.setText("" + s.charAt(2));
                        mTv4.setText("" + s.charAt(3));
                        mTv5.setText("" + s.charAt(4));
                        // This runs each time the length becomes exactly five. Deleting the fifth
                        // character and typing it again submits the login once more.
                        mvpPresenter.quickLogin(phone, s.toString());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadPhoneCaptcha(GetCaptchaBean getCaptchaBean) {
        // A code of 0 shows the top-level message. Any other code shows the message nested in
        // data, so data must be non-null in that case.
        if (getCaptchaBean.getCode() == 0) {
            ToastUtils.showToast(getCaptchaBean.getMsg());
        } else {
            ToastUtils.showToast(getCaptchaBean.getData().getMsg());
        }

    }

    @Override
    public void quickLogin(LoginBeanByPhonePwd loginBeanByPhonePwd) {
        if (loginBeanByPhonePwd.getCode() == Config.httpSuccesscode) {
            // When bind_pid is 0, the dialog is shown and a not-logged-in UnLoginBean is posted.
            // The early return means nothing is stored and no activity is finished, so the user
            // stays on this screen.
            if (loginBeanByPhonePwd.getData().getBind_pid()==0){
                TiPidDialog tiPidDialog=new TiPidDialog();
                tiPidDialog.show(getSupportFragmentManager(),"");
                RxBus.getInstance().post(new UnLoginBean(false));
                return;
            }
            // Every field is saved as a string, and numeric ids and urole are turned into strings
            // with + "". These values are written only after the bind_pid check has passed.
            SpUtil.putString(this, SpUtil.userId, loginBeanByPhonePwd.getData().getId() + "");
            SpUtil.putString(this, SpUtil.tokenId, loginBeanByPhonePwd.getData().getTokenid());
            SpUtil.putString(this, SpUtil.nickname, loginBeanByPhonePwd.getData().getNickname());
            SpUtil.putString(this, SpUtil.realname, loginBeanByPhonePwd.getData().getRealname());
            SpUtil.putString(this, SpUtil.mobile, loginBeanByPhonePwd.getData().getMobile());
            SpUtil.putString(this, SpUtil.headimg, loginBeanByPhonePwd.getData().getHeadimg());
            SpUtil.putString(this, SpUtil.urole, loginBeanByPhonePwd.getData().getUrole() + "");
            // A user with invite_uid 0 and a urole other than 1 is sent to InviteUidActivity. On
            // that path UnLoginBean(true) is not posted here. All other users get the logged-in
            // event right away.
            if (loginBeanByPhonePwd.getData().getInvite_uid() == 0 && loginBeanByPhonePwd.getData().getUrole() != 1) {
                Intent intent = new Intent(this, InviteUidActivity.class);
                startActivity(intent);
            } else {
                RxBus.getInstance().post(new UnLoginBean(true));
            }
            // Walks the list from the last entry back to the first and finishes each activity,
            // this one included. Each entry leaves the list later, in its own onDestroy.
            for (int i = TkbdApp.getInstance().getLoginActivity().size() - 1; i >= 0; i--) {
                ((Activity) TkbdApp.getInstance().getLoginActivity().get(i)).finish();
            }

        } else {
            // On a failed login only the server message is shown. The five boxes and the typed
            // code stay as they are.
            ToastUtils.showToast(loginBeanByPhonePwd.getMsg());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity out of the shared list so the list does not keep an activity that is
        // gone.
        TkbdApp.getInstance().getLoginActivity().remove(this);
    }

}
