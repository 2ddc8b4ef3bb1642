/*
 * Shows three percentage rates fetched for one platform and opens an editing screen for whichever
 * rate row is tapped. onCreate shows a loading dialog that cannot be cancelled and binds the
 * views. initData then reads the "platform" extra (default 0) and asks the presenter for the
 * settings. onRestart repeats that request, so values changed on the edit screen are reloaded on
 * return. The presenter answers through loadThreeFanliSetting, which closes the dialog and, on a
 * success code, caches the bean and fills the three labels, and onClick reads that cached bean, so
 * row taps do nothing until a successful response has arrived.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ThreeFanLiSettingBean;
import com.belsadex.tkbd.presenter.ThreeFanliSettingAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IThreeFanliSettingAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class ThreeFanLiSettingActivity extends BaseMVPActivity<ThreeFanliSettingAtPtr>implements IThreeFanliSettingAtView,View.OnClickListener  {

    private ImageView mImBack;
    private RelativeLayout mRlUrate;
    private RelativeLayout mRlpRate;
    private RelativeLayout mRlppRate;
    private ImageView mImBtm;
    private TextView mTvUrate;
    private TextView mTvpRate;
    private TextView mTvppRate;
    /**
     * Last successful response. It stays null until loadThreeFanliSetting sees the success code,
     * and onClick uses that null to ignore row taps.
     */
    private ThreeFanLiSettingBean threeFanLiSettingBean;
    private PromptDialog promptDialog;
    /**
     * Platform id taken from the launching intent. It is sent both in the fetch request and in
     * each edit intent, so both screens work on the same platform.
     */
    private int platForm=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_fan_li_setting);
        promptDialog=new PromptDialog(ThreeFanLiSettingActivity.this);
        // This loading dialog is closed only when loadThreeFanliSetting runs, so it stays up until
        // the presenter answers.
        promptDialog.showLoading("加载中",false);
        initView();
        initData();
    }

    private void initData() {
        platForm=getIntent().getIntExtra("platform",0);
        mvpPresenter.getThreeFanliSetting(platForm);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches on return from the edit screen so edited rates show up. The loading dialog is
        // not reopened for this request.
        initData();
    }


    private void initView() {
        mImBack=findViewById(R.id.at_threefanliSetting_back);
        mRlUrate=findViewById(R.id.at_threefanliSetting_rlurate);
        mRlpRate=findViewById(R.id.at_threefanliSetting_rlpurate);
        mRlppRate=findViewById(R.id.at_threefanliSetting_rlpprate);
        mImBtm=findViewById(R.id.at_threefanliSetting_imgbtm);
        Glide.with(ThreeFanLiSettingActivity.this).load("http://img.shopapp.example/images/center/fanlimoshi.jpg").into(mImBtm);

        mRlUrate.setOnClickListener(this);
        mRlpRate.setOnClickListener(this);
        mRlppRate.setOnClickListener(this);
        mImBack.setOnClickListener(this);

        mTvUrate=findViewById(R.id.at_threefanliSetting_tvurate);
        mTvpRate=findViewById(R.id.at_threefanliSetting_tvprate);
        mTvppRate=findViewById(R.id.at_threefanliSetting_tvpprate);
    }

    @Override
    protected ThreeFanliSettingAtPtr createPresenter() {
        return new ThreeFanliSettingAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_threefanliSetting_back:
                finish();
                break;
            // All three row cases use the same extra keys: "type" names the rate being edited
            // ("urate", "prate" or "pprate"), "platform" carries the current platform and "rate"
            // the value currently shown.
            case R.id.at_threefanliSetting_rlurate: {
                if(threeFanLiSettingBean==null){
                    return;
                }
                Intent intent = new Intent(ThreeFanLiSettingActivity.this, DLFanLiSettingActivity.class);
                intent.putExtra("type", "urate");
                intent.putExtra("platform",platForm);
                intent.putExtra("rate", threeFanLiSettingBean.getData().getUrate());
                startActivity(intent);
            }
                break;
            case R.id.at_threefanliSetting_rlpurate: {
                if(threeFanLiSettingBean==null){
                    return;
                }
                Intent intent = new Intent(ThreeFanLiSettingActivity.this, DLFanLiSettingActivity.class);
                intent.putExtra("type", "prate");
                intent.putExtra("platform",platForm);
                intent.putExtra("rate", threeFanLiSettingBean.getData().getPrate());
                startActivity(intent);
            }
                break;
            case R.id.at_threefanliSetting_rlpprate: {
                if(threeFanLiSettingBean==null){
                    return;
                }
                Intent intent = new Intent(ThreeFanLiSettingActivity.this, DLFanLiSettingActivity.class);
                intent.putExtra("type", "pprate");
                intent.putExtra("platform",platForm);
                intent.putExtra("rate", threeFanLiSettingBean.getData().getPprate());
                startActivity(intent);
            }
                break;
        }
    }

    @Override
    public void loadThreeFanliSetting(ThreeFanLiSettingBean threeFanLiSettingBean) {
        promptDialog.dismissImmediately();
        // On a failure code, the cached bean and the labels keep their earlier values and only the
        // server message is shown.
        if(threeFanLiSettingBean.getCode()==Config.httpSuccesscode){
            this.threeFanLiSettingBean=threeFanLiSettingBean;
            // Each label shows the raw value with a percent sign appended, so a urate of 5 is
            // displayed as "5%".
            mTvUrate.setText(threeFanLiSettingBean.getData().getUrate()+"%");
            mTvpRate.setText(threeFanLiSettingBean.getData().getPrate()+"%");
            mTvppRate.setText(threeFanLiSettingBean.getData().getPprate()+"%");
        }else{
            ToastUtils.showToast(threeFanLiSettingBean.getMsg());
        }
    }
}
