/*
 * Lets the user turn the fanli setting on or off and send the choice to the server through the
 * presenter. initData loads the locally stored "0" or "1" into both the switch and the isChecked
 * field. The switch listener keeps isChecked in step with the user's toggles. The confirm button
 * shows a loading dialog and sends 0 or 1. The presenter's reply comes back through startFanli,
 * which closes the dialog and, on success, saves the same value locally.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.StartFanLiBean;
import com.belsadex.tkbd.presenter.FanLiSettingAtPtr;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IFanLiSettingView;

import me.leefeng.promptlibrary.PromptDialog;

public class FanLiSettingActivity extends BaseMVPActivity<FanLiSettingAtPtr> implements IFanLiSettingView,View.OnClickListener {


    private ImageView mTvBack;
    private TextView mTvSure;
    private PromptDialog promptDialog;

    private SwitchButton switchButton;
    /**
     * Mirrors the switch. It is read when the request is sent and read again when the reply
     * arrives, and the value at reply time is what gets stored.
     */
    private boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_li_setting);
        initView();
        initData();
    }

    private void initData() {
        // Only "0" or "1" changes the switch. Null or any other stored string leaves the switch at
        // its layout default and isChecked false.
        String userRebate = SpUtil.getString(FanLiSettingActivity.this, SpUtil.fanli);
        if (userRebate != null) {
             if ("0".equals(userRebate)) {
                 isChecked = false;
                 switchButton.setChecked(false);
            } else if ("1".equals(userRebate)) {
                 isChecked = true;
                 switchButton.setChecked(true);
            }
        }
    }

    private void initView() {

        promptDialog = new PromptDialog(this);
        mTvSure = (TextView) findViewById(R.id.at_fanliSetting_sure);
        mTvBack = (ImageView) findViewById(R.id.at_fanliSetting_back);
        switchButton = (SwitchButton) findViewById(R.id.at_fanliSetting_switchButton);
        switchButton.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                                                     @Override
                                                     public void OnCheckedChanged( boolean isChecked) {
                                                     // Qualified with the activity name because the
                                                     // listener's parameter has the same name and would
                                                     // otherwise shadow the field.
                                                     FanLiSettingActivity.this.isChecked = isChecked;
            }
        });


        mTvBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    protected FanLiSettingAtPtr createPresenter() {
        return new FanLiSettingAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_fanliSetting_back:
                finish();
                break;
            case R.id.at_fanliSetting_sure:
                // Dismissed in startFanli once the presenter reports back.
                promptDialog.showLoading("设置中",false);
                 if (!isChecked) {
                    mvpPresenter.startFanli(0);
                } else {
                    mvpPresenter.startFanli(1);
                }
                break;
        }
    }

    @Override
    public void startFanli(StartFanLiBean startFanLiBean) {
        promptDialog.dismissImmediately();
        if (startFanLiBean.getCode() == Config.httpSuccesscode) {
            ToastUtils.showToast("设置成功");
            // The local copy is written only on a success code, so a failed request leaves the
            // stored value as it was.
            if (!isChecked) {
                SpUtil.putString(FanLiSettingActivity.this, SpUtil.fanli, 0 + "");
                } else {
                SpUtil.putString(FanLiSettingActivity.this, SpUtil.fanli, 1 + "");
                }
        } else {
            ToastUtils.showToast(startFanLiBean.getMsg());
        }
    }
}
