/*
 * Edits stored authorization values: a union id, an access token and an expiry date. The initial
 * values come from the "grantPowerBean" Parcelable extra, and the date can be picked from a
 * calendar dialog. Save sends all three strings to the presenter, and loadJDGrant closes the
 * screen on success or shows the server message.
 */
package com.belsadex.tkbd.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.belsadex.tkbd.moudle.network.bean.JDGrantBean;
import com.belsadex.tkbd.presenter.JDImpowerAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IJDImpowerView;

import java.util.Calendar;

import me.leefeng.promptlibrary.PromptDialog;

public class JDImpowerActivity extends BaseMVPActivity<JDImpowerAtPtr> implements IJDImpowerView, View.OnClickListener {
    private EditText mEtUnionId, mEtAccess_token;
    private TextView mTvTime, mTvSave;
    private ImageView mImBack, mImTime, mImQuestion;
    private PromptDialog promptDialog;
    /**
     * Read from the intent in initData; the help button opens its help URL only when it is
     * non-null.
     */
    private GrantPowerBean.DataBean.JdGrantBean grantPowerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_impower);
        setShowDialog(false);
        setStatusBarTextColor(true);
        initView();
        // Must follow initView because initData writes into the views found there.
        initData();
    }

    private void initView() {
        mEtUnionId = (EditText) findViewById(R.id.at_jd_impower_unionld);
        mEtAccess_token = (EditText) findViewById(R.id.at_jd_impower_key);
        mTvTime = (TextView) findViewById(R.id.at_jd_impower_time);
        mImTime = (ImageView) findViewById(R.id.at_jd_impower_time_img);
        mImBack = (ImageView) findViewById(R.id.at_jd_impower_imgback);
        mImQuestion = (ImageView) findViewById(R.id.at_jd_impower_question);
        mTvSave = (TextView) findViewById(R.id.at_jd_impower_save);
        promptDialog = new PromptDialog(this);
        mTvSave.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mImQuestion.setOnClickListener(this);
        mImTime.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
    }

    private void initData() {
        // The extra is read with no null check, so launching this screen requires it.
        grantPowerBean = getIntent().getParcelableExtra("grantPowerBean");
        mEtUnionId.setText(grantPowerBean.getUnion_id());
        mEtAccess_token.setText(grantPowerBean.getAccess_token());
        mTvTime.setText(grantPowerBean.getExpire_at());
    }

    @Override
    protected JDImpowerAtPtr createPresenter() {
        return new JDImpowerAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_jd_impower_imgback:
                finish();
                break;
            case R.id.at_jd_impower_question:
                if (grantPowerBean != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", grantPowerBean.getHelp_url());
                    startActivity(intent);
                }
                break;
            case R.id.at_jd_impower_save:
                // The three strings are sent exactly as shown, with no local checks; the loading
                // dialog stays until loadJDGrant dismisses it.
                mvpPresenter.loadJDGrant(mEtUnionId.getText().toString(), mEtAccess_token.getText().toString(), mTvTime.getText().toString());
                promptDialog.showLoading("保存中...",false);
                break;
            case R.id.at_jd_impower_time:
            // The label and the icon both open the same picker, preset to today.
            case R.id.at_jd_impower_time_img:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    // Neither field is zero-padded, so month index 2 and day 5 end in "-3-5".
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        // 将选择的日期显示到TextView中，month从0开始，所以需要加一
                        mTvTime.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // 显示DatePickerDialog组件
                dialog.show();
                break;
        }
    }

    /**
     * Only success closes the screen; on failure it stays open so the values can be corrected and
     * saved again.
     */
    @Override
    public void loadJDGrant(JDGrantBean jdGrantBean) {
        promptDialog.dismissImmediately();
        if (jdGrantBean.getCode() == Config.httpSuccesscode) {
            ToastUtils.showToast("保存成功");
            finish();
        } else {
            ToastUtils.showToast(jdGrantBean.getMsg());
        }
    }
}
