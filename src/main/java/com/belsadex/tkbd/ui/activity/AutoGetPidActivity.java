/*
 * Takes text the user pastes, asks the presenter to turn it into a pid and relation_id, and
 * returns both to the calling screen. The confirm button runs initData, which sends the text only
 * if it is non-empty and shows a loading dialog. loadAutoPid closes the dialog; on code 1 it
 * finishes with both values as result extras, otherwise it shows the server message.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AutoGetIdBean;
import com.belsadex.tkbd.presenter.AutoGetIdAtPtr;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IAutoGetIdAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class AutoGetPidActivity extends BaseMVPActivity<AutoGetIdAtPtr> implements IAutoGetIdAtView, View.OnClickListener {
    private TextView mTvClear, mBtnSure;
    private EditText mEtContent;
    private RelativeLayout mRlKouLing;
    private ImageView mImBack;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_get_pid);
        initView();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        mTvClear = findViewById(R.id.at_autopid_tvclear);
        mBtnSure = findViewById(R.id.at_autopid_sure);
        mEtContent = findViewById(R.id.at_autopid_et);
        mImBack = findViewById(R.id.at_getPid_imgback);
        mRlKouLing = findViewById(R.id.at_autopid_rllianjie);
        mRlKouLing.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mImBack.setOnClickListener(this);
    }

    private void initData() {
        // Empty input does not reach the presenter; a toast asks for the text instead.
        if (!TextUtils.isEmpty(mEtContent.getText())) {
            mvpPresenter.loadAutoPid(mEtContent.getText().toString());
            // The loading dialog opens after the request is sent and is closed in loadAutoPid.
            promptDialog.showLoading("正在获取");
        } else {
            ToastUtils.showToast("请输入口令");
        }
    }

    @Override
    protected AutoGetIdAtPtr createPresenter() {
        return new AutoGetIdAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_autopid_sure:
                initData();
                break;
            case R.id.at_autopid_tvclear:
                //清空文本框
                mEtContent.setText("");
                break;
            case R.id.at_getPid_imgback:
                finish();
                break;
            case R.id.at_autopid_rllianjie:
            // Tapping the row opens the soft keyboard for the text field.
            InputMethodManager imm = (InputMethodManager)mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtContent,0);
            break;
        }
    }

    @Override
    public void loadAutoPid(AutoGetIdBean autoGetIdBean) {
        promptDialog.dismissImmediately();
        // Success here is the literal code 1, not the Config.httpSuccesscode constant the other
        // screens compare against.
        if (autoGetIdBean.getCode() == 1) {
            Intent intent = new Intent();
            intent.putExtra("pid", autoGetIdBean.getData().getPid());
            intent.putExtra("relation_id", autoGetIdBean.getData().getRelation_id());
            // The caller receives result code 1 with the extras pid and relation_id; on failure
            // the screen stays open and no result is set.
            setResult(1, intent);
            finish();
        } else {
            ToastUtils.showToast(autoGetIdBean.getMsg());
        }
    }
}
