/*
 * Shows three choices that each open ThreeFanLiSettingActivity with an int extra of 0, 1 or 2, and
 * a back icon that finishes. createPresenter returns null, so this screen makes no network calls.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;

public class ChangePlatFormActivity extends BaseMVPActivity implements View.OnClickListener {

    private RelativeLayout mRlTb,mRlPdd,mrlJd;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_plat_form);
        initView();
    }

    private void initView() {
        mRlTb = findViewById(R.id.at_changeplatform_tb);
        mRlPdd = findViewById(R.id.at_changeplatform_pdd);
        mImBack = findViewById(R.id.at_changeplatform_imgback);
        mrlJd=findViewById(R.id.at_changeplatform_jd );
        mImBack.setOnClickListener(this);
        mRlPdd.setOnClickListener(this);
        mRlTb.setOnClickListener(this);
        mrlJd.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null is returned because no presenter method is called anywhere on this screen.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_changeplatform_tb:  //淘宝
                Intent intent = new Intent(this, ThreeFanLiSettingActivity.class);
                // The three options differ only in this int extra: 0 here, then 1 and 2 below.
                intent.putExtra("platfrom",0);
                startActivity(intent);
                break;
            case R.id.at_changeplatform_pdd:
                Intent intent2 = new Intent(this, ThreeFanLiSettingActivity.class);
                intent2.putExtra("platform", 1);
                startActivity(intent2);
                break;
            case R.id.at_changeplatform_imgback:
                finish();
                break;
            case R.id.at_changeplatform_jd:
                Intent intent3 = new Intent(this, ThreeFanLiSettingActivity.class);
                intent3.putExtra("platform", 2);
                startActivity(intent3);
                break;
        }
    }
}
