/*
 * Form for the user's promotion settings: it loads agent info into five fields, saves them on
 * request, and can fill the pid and relation id from AutoGetPidActivity. The bean from a
 * successful load is kept because its id identifies the record on save, so saving needs a prior
 * successful load. One PromptDialog acts as loading indicator for both load and save, and each
 * callback dismisses it.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.SaveAgentInfoBean;
import com.belsadex.tkbd.presenter.TuiGuangAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITuiGuangAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class TuiguangActivity extends BaseMVPActivity<TuiGuangAtPtr> implements ITuiGuangAtView, View.OnClickListener {
    private ImageView mImBack;
    private EditText mEtTitle, mEtPid, mEtRelationId, mEtWechat, mEtNotice;
    private TextView mTvUpData, mTvAutoGet;
    private PromptDialog promptDialog;
    /**
     * Latest successful load; null until then, and the save button does nothing while it is null.
     */
    private AgentInfoBean agentInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguang);
        initView();
        initData();
    }

    private void initView() {
        mEtTitle = findViewById(R.id.at_tuiguang_title);
        mEtPid = findViewById(R.id.at_tuiguang_pid);
        mEtRelationId = findViewById(R.id.at_tuiguang_relationId);
        mEtWechat = findViewById(R.id.at_tuiguang_wechat);
        mEtNotice = findViewById(R.id.at_tuiguang_notice);
        mTvUpData = findViewById(R.id.at_tuiguang_updata);
        mTvAutoGet = findViewById(R.id.at_tuiguang_autoGet);
        mImBack = findViewById(R.id.at_tuiguang_imgback);
        mImBack.setOnClickListener(this);
        mTvUpData.setOnClickListener(this);
        mTvAutoGet.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // The indicator covers the initial load started right after, and is dismissed in
        // loadAgentInfo.
        promptDialog.showLoading("正在保存", false);
    }

    private void initData() {
        mvpPresenter.loadAgentInfo();
    }

    @Override
    protected TuiGuangAtPtr createPresenter() {
        return new TuiGuangAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_tuiguang_imgback:
                finish();
                break;
            case R.id.at_tuiguang_updata:
                //保存设置
                if (agentInfoBean != null) {
                    // The id becomes a string by concatenation; the five field texts are sent as
                    // typed, with null as the last argument.
                    mvpPresenter.saveAgentInfo(agentInfoBean.getData().getId() + "", mEtTitle.getText().toString(),
                            mEtPid.getText().toString(), mEtRelationId.getText().toString(),
                            mEtWechat.getText().toString(), mEtNotice.getText().toString(), null);
                    // Shown after the request is sent and dismissed in saveAgentInfo.
                    promptDialog.showLoading("正在加载", false);
                }
                break;
            case R.id.at_tuiguang_autoGet:
                // Request code 1 is matched in onActivityResult to take the returned pid and
                // relation id.
                startActivityForResult(new Intent(this, AutoGetPidActivity.class), 1);
                break;
        }
    }


    @Override
    public void loadAgentInfo(AgentInfoBean agentInfoBean) {
        promptDialog.dismissImmediately();
        if (agentInfoBean.getCode() == Config.httpSuccesscode) {
            // Stored only on success, so a failed reload keeps any earlier bean usable for saving.
            this.agentInfoBean = agentInfoBean;
            mEtTitle.setText(agentInfoBean.getData().getTitle());
            mEtRelationId.setText(agentInfoBean.getData().getRelation_id());
            mEtPid.setText(agentInfoBean.getData().getPid());
            mEtWechat.setText(agentInfoBean.getData().getWechat());
            mEtNotice.setText(agentInfoBean.getData().getNotice());
            //判断推广标题是否能修改
            if (agentInfoBean.getData().getCan_modify_title() == 0) {
                mEtTitle.setTextColor(Color.parseColor("#999999"));
                mEtTitle.setFocusable(false);
                mEtTitle.setFocusableInTouchMode(false);
            }
        }else {
            ToastUtils.showToast(agentInfoBean.getMsg());
        }
    }

    @Override
    public void saveAgentInfo(SaveAgentInfoBean agentInfoBean) {
        promptDialog.dismissImmediately();
        // Success needs both the success code and a message of exactly "success"; any other
        // message is reported as a failure even with the success code.
        if (agentInfoBean.getCode() == Config.httpSuccesscode && "success".equals(agentInfoBean.getMsg())) {
            ToastUtils.showToast("保存成功");
        } else {
            ToastUtils.showToast("保存失败");
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            // The fields are filled but not saved; the user still has to tap save.
            mEtPid.setText(data.getStringExtra("pid"));
            mEtRelationId.setText(data.getStringExtra("relation_id"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
