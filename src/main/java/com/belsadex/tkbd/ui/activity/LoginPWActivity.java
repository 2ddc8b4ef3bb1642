/*
 * Logs in with a phone number and password. onClick checks the fields and hands valid input to the
 * presenter, which answers through loginByPhonePwd. Like the other login screens it keeps itself
 * in the app's shared login-activity list from onCreate to onDestroy. That lets a successful login
 * here close the whole flow at once.
 */
package com.belsadex.tkbd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;
import com.belsadex.tkbd.presenter.LoginPwAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.VerifyUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.ILoginPwAtView;

public class LoginPWActivity extends BaseMVPActivity<LoginPwAtPtr> implements ILoginPwAtView, View.OnClickListener {


    private EditText mETPhone, mETPwd;
    private Button mBtnLogin;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pw);
        initView();
        TkbdApp.getInstance().getLoginActivity().add(this);
    }

    private void initView() {
        mETPhone = findViewById(R.id.at_lg_pw_ed_phone);
        mETPwd = findViewById(R.id.at_lg_pw_ed_pw);
        mBtnLogin = findViewById(R.id.at_lg_pw_btn);
        mImBack = findViewById(R.id.at_lg_pw_imgback);
        mImBack.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    protected LoginPwAtPtr createPresenter() {
        return new LoginPwAtPtr(this);
    }

    @Override
    public void loginByPhonePwd(LoginBeanByPhonePwd loginBeanByPhonePwd) {
        // On the success code the user's id, token, names, mobile, head image and role are stored,
        // the login is posted and all login screens are finished. Any other code shows the server
        // message instead.
        if (loginBeanByPhonePwd.getCode() == Config.httpSuccesscode) {
            // Numeric fields such as the id and role become strings by appending "", so an id of
            // 42 is stored as "42".
            SpUtil.putString(TkbdApp.getInstance(), SpUtil.userId, loginBeanByPhonePwd.getData().getId() + "");
            SpUtil.putString(LoginPWActivity.this, SpUtil.tokenId, loginBeanByPhonePwd.getData().getTokenid());
            SpUtil.putString(LoginPWActivity.this, SpUtil.nickname, loginBeanByPhonePwd.getData().getNickname());
            SpUtil.putString(LoginPWActivity.this, SpUtil.realname, loginBeanByPhonePwd.getData().getRealname());
            SpUtil.putString(LoginPWActivity.this, SpUtil.mobile, loginBeanByPhonePwd.getData().getMobile());
            SpUtil.putString(LoginPWActivity.this, SpUtil.headimg, loginBeanByPhonePwd.getData().getHeadimg());
            SpUtil.putString(LoginPWActivity.this, SpUtil.urole, loginBeanByPhonePwd.getData().getUrole() + "");
            // The bus event tells subscribers the user is now logged in. The loop below then
            // counts down from the last entry: with LoginOrRegisterActivity, LoginPhoneActivity
            // and this screen at 0, 1 and 2, it finishes 2, then 1, then 0. Entries removed from
            // the end do not shift the lower indexes still to be visited.
            RxBus.getInstance().post(new UnLoginBean(true));
            // Close every screen of the login flow
            for (int i = TkbdApp.getInstance().getLoginActivity().size()-1;i >= 0; i--) {
                ((Activity) TkbdApp.getInstance().getLoginActivity().get(i)).finish();
            }
        } else {
            // Any non-success code leaves the user on this screen with the server's message.
            ToastUtils.showToast(loginBeanByPhonePwd.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_lg_pw_imgback:
                finish();
                break;
            case R.id.at_lg_pw_btn:
                // Checks run in order: empty phone, then phone format via VerifyUtils, then empty
                // password; only input that passes all three reaches the presenter.
                String phone = mETPhone.getText().toString();
                String pwd = mETPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入电话号码");
                } else if (!VerifyUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast("请输入正确的电话号码");
                } else {

                    if (!TextUtils.isEmpty(phone)) {
                        if (!TextUtils.isEmpty(pwd)) {
                            // The presenter's answer arrives in loginByPhonePwd above.
                            mvpPresenter.loginByPhonePwd(phone, pwd);
                        } else {
                            ToastUtils.showToast("请输入密码");
                        }
                    } else {
                        ToastUtils.showToast("请输入电话号码");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the entry keeps the shared list from holding a destroyed activity.
        TkbdApp.getInstance().getLoginActivity().remove(this);
        super.onDestroy();
    }
}
