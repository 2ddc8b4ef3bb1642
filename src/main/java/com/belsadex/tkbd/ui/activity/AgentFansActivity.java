/*
 * Lists the partners of one user, given by the uid extra and titled with the nickName extra, page
 * by page with pull-to-refresh and load-more. onCreate and both gestures call initData, which asks
 * the presenter for the current page. loadAgentFans then builds a new adapter for page 1 or
 * appends to the existing one for later pages. The page field is shared between the gesture
 * handlers and the callback, which steps it back when a request fails.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.presenter.AgentFansAtPtr;
import com.belsadex.tkbd.ui.adapter.AgentFansAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IAgentFansView;

import me.leefeng.promptlibrary.PromptDialog;

public class AgentFansActivity extends BaseMVPActivity<AgentFansAtPtr> implements IAgentFansView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private ImageView mImfans;
    private TextView mTvTitle;
    private SmartRefreshLayout smartRefreshLayout;
    private AgentFansAdapter agentFansAdapter;
    private String uid, nickName;
    private PromptDialog mPromptDialog;
    /**
     * Page of the last request, starting at 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_fans);
        uid = getIntent().getStringExtra("uid");
        nickName = getIntent().getStringExtra("nickName");
        mPromptDialog = new PromptDialog(this);
        mPromptDialog.showLoading("加载中", false);
        mImfans = findViewById(R.id.at_agentfans_back);
        smartRefreshLayout=findViewById(R.id.at_agentfans_srf);
        mTvTitle = findViewById(R.id.at_agentfans_tv_title);
        mTvTitle.setText(nickName);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page advances only once an adapter exists, that is after page 1 has loaded;
                // before that, load-more requests the same page again.
                if (agentFansAdapter != null)
                    ++page;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                   // Refresh restarts at page 1, which makes loadAgentFans build a fresh adapter
                   // instead of appending.
                   page=1;
                   initData();
            }
        });
        mRecycleView = findViewById(R.id.at_agentfans_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mImfans.setOnClickListener(this);
        initData();

    }

    private void initData() {
        mvpPresenter.loadAgentFans(uid, page);
    }


    @Override
    protected AgentFansAtPtr createPresenter() {
        return new AgentFansAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_agentfans_back:
                finish();
                break;
        }
    }

    @Override
    public void loadAgentFans(MyPartnerBean myPartnerBean) {
        // Both indicators and the loading dialog are stopped whatever the response.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (mPromptDialog != null)
            mPromptDialog.dismissImmediately();
        if (myPartnerBean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the adapter entirely; later pages append to the existing one.
            if (page == 1) {
                agentFansAdapter = new AgentFansAdapter(myPartnerBean.getData().getList(),this);
                mRecycleView.setAdapter(agentFansAdapter);
            }else {
                agentFansAdapter.addMore(myPartnerBean.getData().getList());
            }

        } else {
            // On failure the page steps back so the next load-more asks for it again: if page 2
            // fails, page returns to 1 and the next load-more requests 2. Page 1 is not
            // decremented.
            if (page > 1)
                page--;
            ToastUtils.showToast(myPartnerBean.getMsg());
        }
    }
}
