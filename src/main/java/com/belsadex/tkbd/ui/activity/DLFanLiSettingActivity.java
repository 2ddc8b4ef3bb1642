/*
 * Lets the user pick a rebate percentage from 0 to 100 and sends it to the presenter, which
 * reports back through setFanli. onCreate reads the platform, type and rate extras. Tapping the
 * rate row opens a picker that starts at the current rate. A selection updates the label and calls
 * setFanliRate, with the value in the argument slot that matches type. setFanli turns the
 * presenter's reply into a toast.
 */
package com.belsadex.tkbd.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.SetFanliBean;
import com.belsadex.tkbd.presenter.DLFanLiSettingAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IDLFanLiSettingView;

import java.util.ArrayList;
import java.util.List;

public class DLFanLiSettingActivity extends BaseMVPActivity<DLFanLiSettingAtPtr> implements IDLFanLiSettingView, View.OnClickListener {

    private TextView mTvRate;//返利比例
    private TextView mTvSure;//确定按钮
    private ImageView mImBack;//返回按钮
    private RelativeLayout mRlRate;//选择比例位置
    /**
     * Read from the "platform" extra, defaulting to 0, and passed unchanged with every
     * setFanliRate call.
     */
    private int platform;
    /**
     * Chooses which of the three setFanliRate arguments carries the picked value. It must be
     * non-null, because switching on a null String throws.
     */
    private String type;
    /**
     * Starting percentage as a string. It must parse as an integer, because it becomes the
     * picker's preselected index.
     */
    private String rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlfan_li_setting);
        initView();
        initData();
    }

    @Override
    protected DLFanLiSettingAtPtr createPresenter() {
        return new DLFanLiSettingAtPtr(this);
    }

    private void initView() {
        mTvRate = (TextView) findViewById(R.id.at_dlfanliSetting_rate);
        mTvSure = (TextView) findViewById(R.id.at_dlfanliSetting_sure);
        mImBack = (ImageView) findViewById(R.id.at_dlfanliSetting_back);
        mRlRate = (RelativeLayout) findViewById(R.id.at_dlfanliSetting_llrate);
        mRlRate.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvRate.setOnClickListener(this);
        mImBack.setOnClickListener(this);
    }

    private void initData() {
        platform = getIntent().getIntExtra("platform",0);
        type = getIntent().getStringExtra("type");
        rate = getIntent().getStringExtra("rate");
        // A missing "rate" extra shows as "null%", since string concatenation prints null.
        mTvRate.setText(rate+"%");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_dlfanliSetting_sure://确定
                break;
            case R.id.at_dlfanliSetting_back://返回
                finish();
                break;
            case R.id.at_dlfanliSetting_llrate://选择返利比例
                // Index i holds value i, so a picker position equals the percentage. For example,
                // position 30 means 30%.
                final List<Integer> options1Items = new ArrayList<>();
                for (int i = 0; i < 101; i++) {
                    options1Items.add(i);
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1)+"";
                        mTvRate.setText(tx+"%");
                        // Any type other than these three updates only the label and sends nothing
                        // to the presenter.
                        switch (type) {
                            case "prate":
                                mvpPresenter.setFanliRate(null, tx, null, platform);
                                break;
                            case "urate":
                                mvpPresenter.setFanliRate(tx, null, null, platform);
                                break;
                            case "pprate":
                                mvpPresenter.setFanliRate(null, null, tx, platform);
                                break;
                        }

                    }
                }).setCancelColor(Color.parseColor("#ea253b")).setSubmitColor(Color.parseColor("#ea253b"))
                        .setSelectOptions(Integer.parseInt(rate))
                        .build();
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;

        }
    }

    @Override
    public void setFanli(SetFanliBean setFanliBean) {
        // Success is judged against Config.httpSuccesscode; any other code shows the server's
        // message.
        if (setFanliBean.getCode()==Config.httpSuccesscode)
            ToastUtils.showToast("设置成功");
        else
            ToastUtils.showToast(setFanliBean.getMsg());
    }
}
