/*
 * Shows a paged fans list with pull-to-refresh and load-more through the presenter's loadFans. No
 * adapter exists until a successful page-1 reply creates one and attaches it to the RecyclerView.
 * Every later page-1 reply builds a fresh adapter, so refreshing swaps out the whole list. Replies
 * for later pages are appended with addMore. A failed reply steps the page back and shows the
 * server message.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.FansBean;
import com.belsadex.tkbd.presenter.FansAtPtr;
import com.belsadex.tkbd.ui.adapter.FansAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IFansAtView;

public class FansActivity extends BaseMVPActivity<FansAtPtr> implements IFansAtView,View.OnClickListener{

    private ImageView mImfans;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page numbers start at 1. Refresh sets 1, and load-more adds 1 before the request is made
     * (or sets 1 while no page-1 response has built the adapter yet).
     */
    private int page=1;
    /**
     * Null until the first successful page-1 reply.
     */
    private FansAdapter fansAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);

        mImfans= (ImageView) findViewById(R.id.at_fans_back);
        smartRefreshLayout= (SmartRefreshLayout) findViewById(R.id.at_fans_srf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without the null check, a load-more before any page-1 success would request page
                // 2. Its reply would then reach addMore on a null adapter.
                page = fansAdapter == null ? 1 : page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initData();
            }
        });
        mRecycleView= (RecyclerView) findViewById(R.id.at_fans_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mImfans.setOnClickListener(this);

        // Runs after the listeners and layout manager are in place, so the first reply has a
        // RecyclerView to attach to.
        initData();
    }

    private void initData() {
        mvpPresenter.loadFans(page);
    }

    @Override
    protected FansAtPtr createPresenter() {
        return new FansAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_fans_back:
                finish();
                break;
        }

    }

    @Override
    public void loadMyFans(FansBean fansBean) {
        // The same callback answers both gestures, so both indicators are stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (fansBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                // A new adapter on every page-1 reply is how a refresh clears out the previously
                // appended pages.
                fansAdapter = new FansAdapter(fansBean.getData(), this);
                mRecycleView.setAdapter(fansAdapter);
            } else {
                fansAdapter.addMore(fansBean.getData());
            }
        } else {
            // Rolls back the load-more increment so the next load-more retries the same page. Page
            // 1 stays at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(fansBean.getMsg());
        }
    }
}
