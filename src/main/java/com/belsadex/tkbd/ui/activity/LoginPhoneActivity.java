/*
 * First step of the SMS login: the user enters a phone number, which is checked and passed to
 * PhoneCodeActivity. Links lead to the password login screen and the agreement screen, and back
 * closes this screen. It has no presenter. It joins the app's shared login-activity list from
 * onCreate to onDestroy so a finished login can close it.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.VerifyUtils;

public class LoginPhoneActivity extends BaseMVPActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private Button mBtnSure;
    private ImageView mImBack;
    private TextView mTvToLoginPw;
    private LinearLayout mllXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        initView();
        TkbdApp.getInstance().getLoginActivity().add(this);
    }

    private void initView() {
        mEtPhone = findViewById(R.id.at_login_ed_phone);
        mBtnSure = findViewById(R.id.at_loginphone_btn);
        mImBack = findViewById(R.id.at_lg_phone_imgback);
        mllXieyi = findViewById(R.id.at_loginphone_xieyi);
        mTvToLoginPw = findViewById(R.id.at_loginphone_tolgpw);
        mTvToLoginPw.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mllXieyi.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no network calls, so it returns no presenter and nothing here uses
        // mvpPresenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_lg_phone_imgback:
                finish();
                break;
            case R.id.at_loginphone_xieyi:
                startActivity(new Intent(this, XieyiActivity.class));
                break;
            case R.id.at_loginphone_tolgpw:
                startActivity(new Intent(this, LoginPWActivity.class));
                break;
            case R.id.at_loginphone_btn:
                String phone = mEtPhone.getText().toString();
                // An empty number shows a toast asking for one; a number failing
                // VerifyUtils.isMobileNumber shows a toast asking for a correct one; only a valid
                // number moves on.
                if (!TextUtils.isEmpty(phone)) {
                    if (VerifyUtils.isMobileNumber(phone)) {
                        Intent intent = new Intent(this, PhoneCodeActivity.class);
                        // Only the checked number is passed on, under the key "phone".
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("请输入正确的电话号码");
                    }
                } else {
                    ToastUtils.showToast("请输入电话号码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the add in onCreate so the shared list drops this screen once it is
        // destroyed.
        TkbdApp.getInstance().getLoginActivity().remove(this);
        super.onDestroy();
    }
}
