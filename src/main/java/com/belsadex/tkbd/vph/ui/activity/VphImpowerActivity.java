/*
 * Shows a grant's union id, access token and expiry date, read from the Parcelable passed under
 * the "grantPowerBean" extra, and lets the user edit them; tapping save sends the three strings to
 * the presenter. The expiry can be typed over or picked from a date dialog, and the dialog writes
 * its result into the same text view that save reads. A blocking loading dialog covers the wait.
 * loadVphGrant, the view callback, dismisses it. On the success code it closes the screen;
 * otherwise it shows the server message and keeps the screen open for another try.
 */
package com.belsadex.tkbd.vph.ui.activity;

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
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGrantBean;
import com.belsadex.tkbd.vph.presenter.VphImpowerAtPtr;
import com.belsadex.tkbd.vph.view.IVphImpowerView;

import java.util.Calendar;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Screen for editing a grant's union id, access token and expiry date. The values are saved
 * through VphImpowerAtPtr, and the result arrives in loadVphGrant.
 */
public class VphImpowerActivity extends BaseMVPActivity<VphImpowerAtPtr> implements IVphImpowerView, View.OnClickListener {
    private EditText mEtUnionId;
    private EditText mEtAccess_token;
    private TextView mTvTime;
    private TextView mTvSave;
    private ImageView mImTime;
    private ImageView mImBack;
    private ImageView mImQuestion;
    private GrantPowerBean.DataBean.JdGrantBean grantPowerBean;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vph_impower);
        setStatusBarTextColor(true);
        initView();
        initData();
    }

    private void initView() {
        mEtUnionId = findViewById(R.id.at_vph_impower_unionld);
        mEtAccess_token = findViewById(R.id.at_vph_impower_key);
        mTvTime = findViewById(R.id.at_vph_impower_time);
        mImTime = findViewById(R.id.at_vph_impower_time_img);
        mImBack = findViewById(R.id.at_vph_impower_imgback);
        mImQuestion = findViewById(R.id.at_vph_impower_question);
        mTvSave = findViewById(R.id.at_vph_impower_save);
        promptDialog = new PromptDialog(this);
        mTvSave.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mImQuestion.setOnClickListener(this);
        mImTime.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
    }

    private void initData() {
        // The fields are filled from the bean once, at creation. Later edits live only in the
        // views, and save reads the views, not the bean.
        grantPowerBean = getIntent().getParcelableExtra("grantPowerBean");
        mEtUnionId.setText(grantPowerBean.getUnion_id());
        mEtAccess_token.setText(grantPowerBean.getAccess_token());
        mTvTime.setText(grantPowerBean.getExpire_at());
    }

    @Override
    protected VphImpowerAtPtr createPresenter() {
        return new VphImpowerAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_vph_impower_save:
                // The expiry is sent exactly as displayed, whether it came from the bean or from
                // the picker's year-month-day format.
                mvpPresenter.loadVphGrant(mEtUnionId.getText().toString(), mEtAccess_token.getText().toString(), mTvTime.getText().toString());
                // The loading dialog stays up until loadVphGrant dismisses it.
                promptDialog.showLoading("保存中...", false);
                break;
            case R.id.at_vph_impower_imgback:
                finish();
                break;
            case R.id.at_vph_impower_question:
                // Help opens the bean's help_url in the in-app web view. Without a bean, the tap
                // does nothing.
                if (grantPowerBean != null) {
                    Intent intent = new Intent(VphImpowerActivity.this, WebViewActivity.class);
                    intent.putExtra("url", grantPowerBean.getHelp_url());
                    startActivity(intent);
                }
                break;
            case R.id.at_vph_impower_time:
            case R.id.at_vph_impower_time_img:
                // The picker opens on today's date rather than on the date currently shown.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1: month index 2 is written
                        // as 3. Month and day are not zero-padded.
                        mTvTime.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                break;
        }
    }

    @Override
    public void loadVphGrant(VphGrantBean jdGrantBean) {
        // Dismissed before the code check so the dialog goes away on both success and failure.
        promptDialog.dismissImmediately();
        if (jdGrantBean.getCode() == Config.httpSuccesscode) {
            ToastUtils.showToast("保存成功");
            finish();
        } else {
            ToastUtils.showToast(jdGrantBean.getMsg());
        }

    }
}
