/*
 * Menu of promotion settings that loads agent info once to show the relation id, and opens a
 * screen for each row. The name, WeChat and notice rows open ChangeTgActivity with type 0, 1 or 2.
 * The relation id and pid rows both open PowerActivity. The save callback from the shared view
 * interface takes no action here.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.SaveAgentInfoBean;
import com.belsadex.tkbd.presenter.TuiGuangAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITuiGuangAtView;

public class TuiGuang2Activity extends BaseMVPActivity<TuiGuangAtPtr> implements ITuiGuangAtView, View.OnClickListener {
    private ImageView mImBack;
    private RelativeLayout mRllName, mRllRelationId, mRllPid, mRllWeChat, mRllnotice;
    /**
     * Only the relation id is shown on this screen; the other rows show no loaded values.
     */
    private TextView mTvrelationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang2);
        initView();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_tuiguang2_imgback);
        mRllName = findViewById(R.id.at_tg2_name);
        mRllRelationId = findViewById(R.id.at_tg2_relationId);
        mRllPid = findViewById(R.id.at_tg2_pid);
        mRllWeChat = findViewById(R.id.at_tg2_wechat);
        mRllnotice = findViewById(R.id.at_tg2_notice);
        mTvrelationId = findViewById(R.id.at_tg2_tv_relationId);
        mRllnotice.setOnClickListener(this);
        mRllWeChat.setOnClickListener(this);
        mRllPid.setOnClickListener(this);
        mRllRelationId.setOnClickListener(this);
        mRllName.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        // Agent info is requested only here, once per creation, not again when the user returns
        // from a row's screen.
        mvpPresenter.loadAgentInfo();
    }

    @Override
    protected TuiGuangAtPtr createPresenter() {
        return new TuiGuangAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        // Both intents are built on every click; the clicked view decides which one, if any, is
        // started.
        Intent intent = new Intent(this, ChangeTgActivity.class);
        Intent intent1 = new Intent(this, PowerActivity.class);
        switch (v.getId()) {
            case R.id.at_tuiguang2_imgback:
                finish();
                break;
            case R.id.at_tg2_name:
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.at_tg2_relationId:
                startActivity(intent1);
                break;
            case R.id.at_tg2_pid:
                startActivity(intent1);
                break;
            case R.id.at_tg2_wechat:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.at_tg2_notice:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadAgentInfo(AgentInfoBean agentInfoBean) {
        if (agentInfoBean.getCode() == Config.httpSuccesscode) {
            // The relation id replaces the layout's text only when it is non-empty; on success
            // getData is used without a null check.
            if (!"".equals(agentInfoBean.getData().getRelation_id()))
                mTvrelationId.setText(agentInfoBean.getData().getRelation_id());
        }else {
            // On failure the server message is shown and the relation id text stays as laid out.
            ToastUtils.showToast(agentInfoBean.getMsg());
        }

    }

    @Override
    public void saveAgentInfo(SaveAgentInfoBean saveAgentInfoBean) {

    }
}
