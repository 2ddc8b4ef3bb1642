/*
 * Collects an invite or activation code right after login and submits it through the presenter.
 * The activity adds itself to the app's login-activity list, so that success or back can finish
 * every screen in that list. A successful bind posts UnLoginBean(true) and sets isUid. Leaving
 * without success, by the back button or by any destroy, clears shared preferences and posts
 * UnLoginBean(false).
 */
package com.belsadex.tkbd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.BindInviteUserBean;
import com.belsadex.tkbd.presenter.InViteUidAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IInviteUidView;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 邀请码界面
 */

public class InviteUidActivity extends BaseMVPActivity<InViteUidAtPtr> implements View.OnClickListener, IInviteUidView {

    private ImageView mImBack;
    private EditText mEt;
    private TextView mTvSure;
    private PromptDialog promptDialog;
    /**
     * True only after a successful bind; onClick and onDestroy read it to decide whether stored
     * preferences are cleared.
     */
    private boolean isUid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_uid);
        initView();
        // onDestroy removes this entry again.
        TkbdApp.getInstance().getLoginActivity().add(this);
    }

    @Override
    protected InViteUidAtPtr createPresenter() {
        return new InViteUidAtPtr(this);
    }

    private void initView() {
        promptDialog = new PromptDialog(this);

        mImBack = (ImageView) findViewById(R.id.at_inviteuid_imgback);
        mImBack.setOnClickListener(this);
        mEt = (EditText) findViewById(R.id.at_inviteuid_et);
        mTvSure = (TextView) findViewById(R.id.at_inviteuid_sure);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_inviteuid_imgback:
                // Without a successful bind, going back drops stored preferences and posts a
                // logged-out event before the login screens close.
                if (!isUid) {
                    SpUtil.cleanSharedPreference(this);
                    RxBus.getInstance().post(new UnLoginBean(false));
                }
                // Walking from the last entry down keeps earlier indexes valid while each entry's
                // own onDestroy later removes it.
                for (int i = TkbdApp.getInstance().getLoginActivity().size() - 1; i >= 0; i--) {

                    ((Activity) TkbdApp.getInstance().getLoginActivity().get(i)).finish();
                }
                break;

            case R.id.at_inviteuid_sure:
                if (TextUtils.isEmpty(mEt.getText())) {
                    ToastUtils.showToast("请输入激活码");
                    return;
                }
                // The loading dialog shown here is closed in bindInviteUser.
                mvpPresenter.loadConvertLink(mEt.getText().toString());
                promptDialog.showLoading("正在提交", false);
                break;
        }
    }

    @Override
    public void bindInviteUser(BindInviteUserBean bindInviteUserBean) {
        promptDialog.dismissImmediately();
        if (bindInviteUserBean.getCode() == Config.httpSuccesscode) {
            isUid = true;
            for (int i = TkbdApp.getInstance().getLoginActivity().size() - 1; i >= 0; i--) {
                // The event is posted inside the loop, so once for each listed activity.
                RxBus.getInstance().post(new UnLoginBean(true));
                ((Activity) TkbdApp.getInstance().getLoginActivity().get(i)).finish();
            }
        } else {
            // On failure the screen stays open with the server message so another code can be
            // entered.
            isUid = false;
            RxBus.getInstance().post(new UnLoginBean(false));
            ToastUtils.showToast(bindInviteUserBean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {

        // Any exit without a successful bind clears stored preferences, so leaving this screen
        // without a valid code discards the saved login state.
        if (!isUid) {
            SpUtil.cleanSharedPreference(this);
            RxBus.getInstance().post(new UnLoginBean(false));
        }
        TkbdApp.getInstance().getLoginActivity().remove(this);
        super.onDestroy();
    }
}
