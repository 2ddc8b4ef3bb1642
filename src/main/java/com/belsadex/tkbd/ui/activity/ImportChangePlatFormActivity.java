/*
 * Shows when each platform's authorization expires and opens the screen that grants it. The
 * presenter's loadGrantInfo runs when the screen is created and again on every restart, and the
 * view callback of the same name stores the response and fills in the expiry texts. Until a
 * successful response arrives, every click except back is ignored. Three rows open PowerActivity
 * with a platform code and a grant URL, and the mRlJD row opens JDImpowerActivity with its grant
 * object.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.belsadex.tkbd.presenter.GrantPowerAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IGrantPowerView;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 授权管理
 */

public class ImportChangePlatFormActivity extends BaseMVPActivity<GrantPowerAtPtr> implements IGrantPowerView, View.OnClickListener {
    private RelativeLayout mRlTb;
    private RelativeLayout mRlPdd;
    private RelativeLayout mRlJD;
    private RelativeLayout mRlVph;

    private ImageView mImBack;
    private PromptDialog promptDialog;
    /**
     * Null until the first successful response; onClick relies on it to build the intents.
     */
    private GrantPowerBean grantPowerBean;

    private TextView mTvTb;
    private TextView mTvPdd;
    private TextView mTvVph;
    private TextView mTvJD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_change_plat_form);
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("加载中", false);
        initView();
    }

    @Override
    protected GrantPowerAtPtr createPresenter() {
        return new GrantPowerAtPtr(this);
    }

    private void initView() {
        mRlTb = (RelativeLayout) findViewById(R.id.at_impower_changeplatform_tb);
        mRlPdd = (RelativeLayout) findViewById(R.id.at_impower_changeplatform_pdd);
        mRlJD = (RelativeLayout) findViewById(R.id.at_impower_changeplatform_jd);
        mImBack = (ImageView) findViewById(R.id.at_impower_changeplatform_imgback);

        mRlVph = (RelativeLayout) findViewById(R.id.at_impower_changeplatform_vph);

        mImBack.setOnClickListener(this);

        mRlTb.setOnClickListener(this);
        mRlPdd.setOnClickListener(this);
        mRlJD.setOnClickListener(this);
        mRlVph.setOnClickListener(this);

        mTvTb = (TextView) findViewById(R.id.at_impower_changeplatform_tbtime);
        mTvPdd = (TextView) findViewById(R.id.at_impower_changeplatform_pddtime);
        mTvJD = (TextView) findViewById(R.id.at_impower_changeplatform_jdtime);
        mTvVph = (TextView) findViewById(R.id.at_impower_changeplatform_vphtime);

        // The first request; the loading dialog shown in onCreate is closed by the loadGrantInfo
        // callback.
        mvpPresenter.loadGrantInfo();
    }

    @Override
    protected void onRestart() {
        // Asks again when the screen comes back from the stopped state, so the expiry times shown
        // are refreshed; no loading dialog is shown this time.
        mvpPresenter.loadGrantInfo();
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Clicks on platform rows do nothing before data has arrived, which also avoids calling
        // getData on null.
        if (grantPowerBean == null && v.getId() != R.id.at_impower_changeplatform_imgback) {
            return;
        }
        switch (v.getId()) {
            case R.id.at_impower_changeplatform_imgback:
                finish();
                break;

            case R.id.at_impower_changeplatform_tb:
                intent = new Intent(ImportChangePlatFormActivity.this, PowerActivity.class);
                // PowerActivity gets codes 1, 2 and 4 for the three URL-based rows.
                intent.putExtra("platform", 1);
                intent.putExtra("url", grantPowerBean.getData().getTb_grant_url());
                startActivity(intent);
                break;
            case R.id.at_impower_changeplatform_pdd:
                intent = new Intent(ImportChangePlatFormActivity.this, PowerActivity.class);
                intent.putExtra("platform", 2);
                intent.putExtra("url", grantPowerBean.getData().getPdd_grant_url());
                startActivity(intent);
                break;

            case R.id.at_impower_changeplatform_jd:
                intent = new Intent(ImportChangePlatFormActivity.this, JDImpowerActivity.class);
                // Passes the grant object itself instead of a URL, so its type must be one an
                // Intent extra can hold.
                intent.putExtra("grantPowerBean", grantPowerBean.getData().getJd_grant());
                startActivity(intent);
                break;
            case R.id.at_impower_changeplatform_vph:
                intent = new Intent(ImportChangePlatFormActivity.this, PowerActivity.class);
                intent.putExtra("platform", 4);
                intent.putExtra("url", grantPowerBean.getData().getVph_grant_url());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadGrantInfo(GrantPowerBean grantPowerBean) {
        promptDialog.dismissImmediately();
        // On any other code the stored bean keeps its previous value (null at first) and the
        // server message is shown.
        if (grantPowerBean.getCode() == Config.httpSuccesscode) {
            this.grantPowerBean = grantPowerBean;
            mTvTb.setText(grantPowerBean.getData().getTb_grant().getExpire_time());
            mTvPdd.setText(grantPowerBean.getData().getPdd_grant().getExpire_time());
            // These two rows show placeholder text when the expiry time is null; the mTvTb and
            // mTvPdd rows set the value directly.
            mTvVph.setText(grantPowerBean.getData().getVph_grant().getExpire_time() == null ? "未设置" : grantPowerBean.getData().getVph_grant().getExpire_time());
            mTvJD.setText(grantPowerBean.getData().getJd_grant().getExpire_time() == null ? "未设置" : grantPowerBean.getData().getJd_grant().getExpire_time());
        } else {
            ToastUtils.showToast(grantPowerBean.getMsg());
        }
    }
}
