/*
 * Shows a single-column list of themes fetched by the presenter, which answers through
 * loadThemeList. Pull-to-refresh reruns initData, which is the same request as the first load.
 * Load-more has nothing further to fetch, so it only stops its spinner. The screen keeps no paging
 * state; each answer is treated as the whole list.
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
import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;
import com.belsadex.tkbd.presenter.JDThemeListAtPtr;
import com.belsadex.tkbd.ui.adapter.JDThemeListAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IJDThemeListView;

import java.util.ArrayList;

public class JDThemeListActivity extends BaseMVPActivity<JDThemeListAtPtr> implements IJDThemeListView, View.OnClickListener {
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private JDThemeListAdapter jdThemeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_theme_list);

        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.loadThemeList();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_jd_themelist_imgback);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_jd_themelist_smf);
        // Later in initView a listener with identical behaviour is set again, so either way
        // refresh reruns the list request and load-more only ends its spinner.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData takes no arguments, so a refresh sends exactly the request made when
                // the screen opened.
                initData();
            }
        });
        recyclerView = findViewById(R.id.at_jd_themelist_rv);
        LinearLayoutManager manager = new LinearLayoutManager(JDThemeListActivity.this);
        recyclerView.setLayoutManager(manager);

        // The adapter starts empty. Items appear only when a successful answer reaches
        // loadThemeList.
        jdThemeListAdapter = new JDThemeListAdapter(new ArrayList<>(), JDThemeListActivity.this);
        recyclerView.setAdapter(jdThemeListAdapter);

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
    protected JDThemeListAtPtr createPresenter() {
        return new JDThemeListAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_jd_themelist_imgback:
                finish();
                break;

        }
    }

    @Override
    public void loadThemeList(JDThemeListBean bean) {
        // The spinners stop before the code check, so they also end on failure. In that case the
        // list keeps its current items and no message is shown.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (bean.getCode() == Config.httpSuccesscode) {
            // Each successful response replaces the list.
            jdThemeListAdapter.clearAllData();
            jdThemeListAdapter.addMore(bean.getData());
        }

    }
}
