/*
 * Shows grant-related details and, on create, asks the presenter for them through loadGrantInfo.
 * Clicks on its two controls go to one shared listener: the back image closes the screen and the
 * "again" text opens PowerActivity.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.belsadex.tkbd.presenter.GrantPowerAtPtr;
import com.belsadex.tkbd.view.IGrantPowerView;

public class GrantPowerActivity extends BaseMVPActivity<GrantPowerAtPtr> implements View.OnClickListener, IGrantPowerView {

    private ImageView mImBack;
    private TextView mTvTime;
    private TextView mTvName;
    private TextView mTvSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_power);
        initView();
        initData();
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_grant_back);
        mTvName = (TextView) findViewById(R.id.at_grantpower_name);
        mTvTime = (TextView) findViewById(R.id.at_grantpower_time);
        mTvSure = (TextView) findViewById(R.id.at_grantpower_again);
        // The activity itself handles both clicks, told apart in onClick by view id.
        mTvSure.setOnClickListener(this);
        mImBack.setOnClickListener(this);
    }

    private void initData() {
        mvpPresenter.loadGrantInfo();

    }

    @Override
    protected GrantPowerAtPtr createPresenter() {
        return new GrantPowerAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_grant_back:
                finish();
                break;
            case R.id.at_grantpower_again:
                // Opens PowerActivity on top of this screen without finishing it, so going back
                // from there returns here.
                startActivity(new Intent(GrantPowerActivity.this, PowerActivity.class));
                break;
        }
    }

    @Override
    public void loadGrantInfo(GrantPowerBean grantPowerBean) {

    }
}
