/*
 * Serves as the entry screen of the login flow: it shows the app icon cropped to a circle and
 * routes taps to phone login, the agreement screen, WeChat sign-in or closing. It adds itself to
 * the app's shared list of login screens in onCreate and removes itself in onDestroy, so a
 * successful login elsewhere can finish it along with the others. The presenter's initBus delivers
 * UnLoginBean events to unLoginBean, which either offers a bind dialog or closes the screen.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.presenter.LoginOrRegisterPtr;
import com.belsadex.tkbd.ui.dialog.TiPidDialog;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IOrgistrtView;

public class LoginOrRegisterActivity extends BaseMVPActivity<LoginOrRegisterPtr> implements IOrgistrtView, View.OnClickListener {


    private ImageView mImClose, mImTou;
    private TextView mTvLogin, mTvRg;
    private LinearLayout mllatXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginorregister);
        initView();
        mvpPresenter.initBus();
        // Paired with the removal in onDestroy; LoginPWActivity walks this list to close all login
        // screens after a successful login.
        TkbdApp.getInstance().getLoginActivity().add(this);
    }

    private void initView() {
        mImTou = findViewById(R.id.at_lgrg_imv);
        Glide.with(this).load(R.mipmap.ic_app)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImTou);
        mTvLogin = findViewById(R.id.at_lbrg_tv_login);
        mTvRg = findViewById(R.id.at_lgrg_tv_rg);
        mllatXieyi = findViewById(R.id.at_loginorRe_xieyi);
        mllatXieyi.setOnClickListener(this);
        mImClose = findViewById(R.id.at_lbrg_iv_close);
        mTvLogin.setOnClickListener(this);
        mTvRg.setOnClickListener(this);
        mImClose.setOnClickListener(this);
    }

    @Override
    protected LoginOrRegisterPtr createPresenter() {
        return new LoginOrRegisterPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_lbrg_tv_login:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.at_lbrg_iv_close:
                finish();
                break;
            case R.id.at_loginorRe_xieyi:
                startActivity(new Intent(this, XieyiActivity.class));
                break;
            case R.id.at_lgrg_tv_rg:
                // The register text starts WeChat sign-in rather than opening a separate form.
                wxLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        TkbdApp.getInstance().getLoginActivity().remove(this);
        super.onDestroy();
    }

    public void wxLogin() {
        // Without the WeChat client installed the request cannot be handled, so a toast asks the
        // user to install it and no request is sent.
        if (!TkbdApp.getInstance().getIwxApi().isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for authorization to read the user's profile; state is a
        // fixed tag carried with the request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        TkbdApp.getInstance().getIwxApi().sendReq(req);
    }

    @Override
    public void unLoginBean(UnLoginBean unLoginBean) {
        // Not logged in with a bind_pid of 0 shows TiPidDialog; any other not-logged-in value does
        // nothing; logged in closes this screen.
        if (!unLoginBean.isLogined()) {
            if (unLoginBean.getBind_pid() == 0) {
                TiPidDialog tiPidDialog = new TiPidDialog();
                tiPidDialog.show(getSupportFragmentManager(), "");
            }
        }
        if (unLoginBean.isLogined()) {
            finish();
        }
    }
}
