/*
 * Edits one agent record passed in by the caller as a Parcelable. initData fills the phone and
 * invite-code header and the title, share-rate and WeChat fields from that record. Confirm sends
 * the edited values, with the record's id, auid and notice, to the presenter under a loading
 * dialog. editAgent then closes the screen with result 1002 on success, or toasts the server
 * message otherwise.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.EditAgentBean;
import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;
import com.belsadex.tkbd.presenter.EditMyAgentAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IEditMyAgentView;

import me.leefeng.promptlibrary.PromptDialog;

public class EditMyAgentActivity extends BaseMVPActivity<EditMyAgentAtPtr> implements IEditMyAgentView,View.OnClickListener{

    private TextView mTvPhonecode;
    private EditText mEtTitle;
    private EditText mEtShareRate;
    private EditText mEtWeChat;
    private Button mBtnSure;
    private PromptDialog promptDialog;
    /**
     * Set from the intent before any click. Both initData and onClick dereference it, so the
     * caller must always supply the "dataBean" extra.
     */
    private MyAgentBean.DataBean dataBean;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_agent);
        initView();
        initData();
    }

    @Override
    protected EditMyAgentAtPtr createPresenter() {
        return new EditMyAgentAtPtr(this);
    }

    private void initView() {
        mTvPhonecode = findViewById(R.id.at_editmyagent_phonecode);
        mEtTitle = findViewById(R.id.at_editmyagent_title);
        mEtShareRate = findViewById(R.id.at_editmyagent_share_rate);
        mEtWeChat = findViewById(R.id.at_editmyagent_wechat);
        mBtnSure = findViewById(R.id.at_editmyagent_sure);
        mBtnSure.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        mImBack = findViewById(R.id.at_editmyagent_back);
        mImBack.setOnClickListener(this);
    }

    private void initData() {
        dataBean = getIntent().getParcelableExtra("dataBean");
        mTvPhonecode.setText("手机号 : "+dataBean.getMobile()+"   邀请码 : "+dataBean.getInvite_code());
        mEtTitle.setText(dataBean.getTitle());
        // Prefixing an empty string turns the share rate into its string form for the edit field.
        mEtShareRate.setText(""+dataBean.getShare_rate());
        mEtWeChat.setText(dataBean.getWechat());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.at_editmyagent_back:
                finish();
                break;
            case R.id.at_editmyagent_sure:
                promptDialog.showLoading("提交中",false);
                // id and notice are taken unchanged from the passed record, and auid is sent in
                // its string form. Only the title, rate and WeChat come from the form.
                mvpPresenter.editAgent(dataBean.getId()
                ,""+dataBean.getAuid()
                ,mEtTitle.getText().toString()== null?"":mEtTitle.getText().toString()
                ,mEtShareRate.getText().toString()== null?"0":mEtShareRate.getText().toString()
                ,mEtWeChat.getText().toString()== null?"":mEtWeChat.getText().toString()
                , dataBean.getNotice()
                );
                break;
        }
    }

    @Override
    public void editAgent(EditAgentBean bean) {
        // Dismissed on every reply, success or failure, before the code is checked.
        if(promptDialog!=null)
            promptDialog.dismissImmediately();
        if(bean.getCode()== Config.httpSuccesscode){
            //编辑成功
            setResult(1002,new Intent());
            finish();
        }else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
