/*
 * Paged list of agents. The shared page counter is set by pull-to-refresh (back to 1), load-more
 * (plus 1) and a matching activity result, and each of these then asks the presenter for that
 * page. The presenter answers through loadMyAgent(bean), which reads the same counter to choose
 * between building a new adapter and appending. On failure it steps the counter back. The counter
 * must therefore change before each request, because the handler trusts it to describe the page
 * that just arrived.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;
import com.belsadex.tkbd.presenter.MyAgentAtPtr;
import com.belsadex.tkbd.ui.adapter.MyAgentAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMyAgentView;

public class MyAgentActivity extends BaseMVPActivity<MyAgentAtPtr> implements IMyAgentView, View.OnClickListener {
    private ImageView mImBack;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MyAgentAdapter myAgentAdapter;
    /**
     * Page most recently requested, starting at 1; it never drops below 1 because the failure path
     * only decrements above 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agent);
        mImBack = (ImageView) findViewById(R.id.at_myAgent_back);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_myAgent_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. If page 3 fails, the handler returns the counter to
                // 2, so the next load-more asks for page 3 again rather than skipping it.
                page++;
                initData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.at_myAgent_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mImBack.setOnClickListener(this);
        initData();
    }

    @Override
    protected MyAgentAtPtr createPresenter() {
        return new MyAgentAtPtr(this);
    }

    private void initData() {
        mvpPresenter.loadMyAgent(page);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.at_myAgent_back) {
            finish();
        }
    }

    @Override
    public void loadMyAgent(MyAgentBean bean) {
        // Both indicators are stopped whichever gesture started the request, and before the code
        // check, so a failed response also ends the spinner.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // Later pages append to the adapter created by an earlier response. If page 1 failed,
            // the first page that succeeds creates it.
            if (page == 1 || myAgentAdapter == null) {
                myAgentAdapter = new MyAgentAdapter(bean.getData(), this);
                recyclerView.setAdapter(myAgentAdapter);
            } else {
                myAgentAdapter.addMore(bean.getData());
            }

        } else {
            // Undoes the load-more increment so the failed page is retried. A failure on page 1
            // leaves the counter at 1 and keeps the old list on screen.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request/result pair 1001/1002 reloads. Resetting to page 1 makes the response
        // rebuild the adapter, so the list restarts from its first page instead of appending.
        if (requestCode == 1001 && resultCode == 1002) {
            page = 1;
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
