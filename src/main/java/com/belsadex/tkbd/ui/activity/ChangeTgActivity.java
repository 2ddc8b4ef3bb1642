/*
 * Edits one field of the agent profile, chosen by the Intent's "type": 0 for the name, 1 for the
 * contact field plus the customer name, 2 for the notice. onCreate shows a loading dialog, reads
 * the type, sets the title and asks the presenter for the current agent info. loadAgentInfo then
 * fills only the fields for that type. Confirm calls saveAgentInfo with only that type's arguments
 * set, and the save callback closes the screen on success. type must be set before the load
 * request, which is why initData runs after initView and ends with the load.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChangeTgActivity extends BaseMVPActivity<TuiGuangAtPtr> implements ITuiGuangAtView, View.OnClickListener {

    private ImageView mImBack;
    private TextView mImSure;
    private TextView mImTtitle;
    private EditText mEt, mEtNotice;
    private EditText mEtCustomer_Name;
    private LinearLayout mRl;
    private PromptDialog promptDialog;
    /**
     * Becomes -1 when the Intent has no "type". That matches no case: the title stays as laid out,
     * nothing is prefilled and confirm sends nothing.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tg);
        initView();
        initData();
    }

    @Override
    protected TuiGuangAtPtr createPresenter() {
        return new TuiGuangAtPtr(this);
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // Shown before any request and dismissed in loadAgentInfo when the agent info arrives.
        promptDialog.showLoading("正在加载", false);
        mImBack = findViewById(R.id.at_changeTg2_imgback);
        mImSure = findViewById(R.id.at_changeTg2_sure);
        mRl = findViewById(R.id.at_changeTg2_rl);
        mEtCustomer_Name = findViewById(R.id.at_changeTg2_customer_name);
        mImTtitle = findViewById(R.id.at_changeTg2_title);
        mEt = findViewById(R.id.at_changeTg2_edit);
        mEtNotice = findViewById(R.id.at_changeTg2_notice);
        mImBack.setOnClickListener(this);
        mImSure.setOnClickListener(this);
    }

    public void initData() {
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                mImTtitle.setText("修改合伙人名称");
                break;
            case 1:
                mImTtitle.setText("修改联系方式");
                break;
            case 2:
                mImTtitle.setText("修改公告");
                // The notice uses its own field, so the shared single-line field and its container
                // are hidden.
                mEt.setVisibility(View.GONE);
                mRl.setVisibility(View.GONE);
                mEtNotice.setVisibility(View.VISIBLE);
                break;
        }
        // Sent after type is known, so loadAgentInfo fills the fields that match this screen.
        mvpPresenter.loadAgentInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_changeTg2_sure:
                switch (type) {
                    case 0:
                        if (!TextUtils.isEmpty(mEt.getText())) {
                            // Only the second of the seven positional arguments is set; every
                            // other one is null.
                            mvpPresenter.saveAgentInfo(null, mEt.getText().toString(), null, null, null, null, null);
                            promptDialog.showLoading("保存中", false);
                        } else {
                            ToastUtils.showToast("请输入内容");
                        }
                        break;
                    case 1:
                        // Unlike types 0 and 2, this branch has no emptiness check, so empty
                        // strings may be sent for both values.
                        mvpPresenter.saveAgentInfo(null, null, null, null, mEt.getText().toString(), null, mEtCustomer_Name.getText().toString());
                        promptDialog.showLoading("保存中", false);
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mEtNotice.getText())) {
                            mvpPresenter.saveAgentInfo(null, null, null, null, null, mEtNotice.getText().toString(), null);
                            promptDialog.showLoading("保存中", false);
                        } else {
                            ToastUtils.showToast("请输入内容");
                        }
                        break;
                }
                break;
            case R.id.at_changeTg2_imgback:
                finish();
                break;
        }
    }

    @Override
    public void loadAgentInfo(AgentInfoBean agentInfoBean) {
        promptDialog.dismissImmediately();
        if (agentInfoBean.getCode() == Config.httpSuccesscode) {
            switch (type) {
                case 0:
                    mEt.setText(agentInfoBean.getData().getTitle());
                    if (!TextUtils.isEmpty(mEt.getText())) {
                        // Puts the cursor after the prefilled text; the check skips this when the
                        // loaded value is empty.
                        mEt.setSelection(mEt.getText().length());
                    }
                    break;
                case 1:
                    mEt.setText(agentInfoBean.getData().getWechat());
                    mEtCustomer_Name.setText(agentInfoBean.getData().getCustomer_name());
                    if (!TextUtils.isEmpty(mEt.getText())) {
                        mEt.setSelection(mEt.getText().length());
                    }
                    break;
                case 2:
                    mEtNotice.setText(agentInfoBean.getData().getNotice());
                    if (!TextUtils.isEmpty(mEtNotice.getText())) {
                        mEtNotice.setSelection(mEtNotice.getText().length());
                    }
                    break;
            }

        } else {
            ToastUtils.showToast(agentInfoBean.getMsg());
        }
    }

    @Override
    public void saveAgentInfo(SaveAgentInfoBean saveAgentInfoBean) {
        promptDialog.dismissImmediately();
        // Success needs both code 1 and a true data flag; any other result shows the server
        // message and keeps the screen open.
        if (saveAgentInfoBean.getCode() == 1 && saveAgentInfoBean.isData()) {
            ToastUtils.showToast("保存成功");
            finish();
        } else {
            ToastUtils.showToast(saveAgentInfoBean.getMsg());
        }

    }
}
