/*
 * Shows a vertical list of theme rows that it asks the presenter for, and pull-to-refresh reloads
 * the whole list. onCreate builds the views first, so the adapter exists before initData sends the
 * request. The presenter answers through loadThemeList, which stops both spinners and, on the
 * success code, swaps the adapter's rows for the new ones. Load-more sends no request and only
 * ends its own spinner, so this screen does no paging.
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
import com.belsadex.tkbd.moudle.network.bean.PddThemeListBean;
import com.belsadex.tkbd.presenter.PddThemeListAtPtr;
import com.belsadex.tkbd.ui.adapter.PddThemeListAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IPddThemeListView;

import java.util.ArrayList;

public class PddThemeListActivity extends BaseMVPActivity<PddThemeListAtPtr> implements IPddThemeListView, View.OnClickListener {

    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PddThemeListAdapter pddThemeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_theme_list);
        initView();
        initData();
    }

    /**
     * Used for the first load and for every pull-to-refresh. No page number is passed, so each
     * call asks for the full list.
     */
    private void initData() {
        mvpPresenter.loadThemeList();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_pdd_themelist_imgback);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_pdd_themelist_smf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();

            }
        });
        recyclerView = findViewById(R.id.at_pdd_themelist_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list and gets its rows only from loadThemeList.
        pddThemeListAdapter = new PddThemeListAdapter(new ArrayList<>(),this);
        recyclerView.setAdapter(pddThemeListAdapter);
        // The layout keeps one refresh/load-more listener, so this one takes the place of the
        // listener set above. A refresh re-runs initData, and load-more just closes its spinner
        // without fetching anything.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();

            }
        });

    }

    @Override
    protected PddThemeListAtPtr createPresenter() {
        return new PddThemeListAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_pdd_themelist_imgback:
                finish();
                break;
        }
    }

    @Override
    public void loadThemeList(PddThemeListBean pddThemeListBean) {
        // Both spinners are stopped because this callback cannot tell whether the first load, a
        // refresh or a load-more led to it.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // On any other code the current rows stay as they are and no message is shown.
        if (pddThemeListBean.getCode() == Config.httpSuccesscode) {
            // Each successful response replaces the rows.
            pddThemeListAdapter.clearAllData();
            pddThemeListAdapter.addMore(pddThemeListBean.getData());
        }
    }
}
