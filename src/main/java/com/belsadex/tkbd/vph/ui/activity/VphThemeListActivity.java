/*
 * Shows the theme list in a vertical list, loading it from the presenter on creation and again on
 * every pull-to-refresh. loadThemeList is the callback. It stops the refresh and load-more
 * indicators and, on the success code, clears the adapter and fills it with the new data.
 * Load-more does no work and ends immediately, so the list holds one response at a time.
 */
package com.belsadex.tkbd.vph.ui.activity;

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
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeListBean;
import com.belsadex.tkbd.vph.presenter.VphThemeListAtPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphThemeListAdapter;
import com.belsadex.tkbd.vph.view.IVphThemeListView;

import java.util.ArrayList;

public class VphThemeListActivity extends BaseMVPActivity<VphThemeListAtPtr> implements IVphThemeListView, View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private VphThemeListAdapter vphThemeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vph_theme_list);
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.loadThemeList();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_vph_themelist_imgback);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_vph_themelist_smf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh simply reruns the initial load; there is no page state to reset.
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }
        });
        recyclerView = findViewById(R.id.at_vph_themelist_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        vphThemeListAdapter = new VphThemeListAdapter(new ArrayList<VphThemeListBean.DataBean>(), this);
        recyclerView.setAdapter(vphThemeListAdapter);

        // Registering a listener again replaces the one set above, so this is the listener in
        // effect; both behave the same.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is answered at once, so the footer spinner never waits on a request.
                smartRefreshLayout.finishLoadMore();

            }
        });
    }

    @Override
    protected VphThemeListAtPtr createPresenter() {
        return new VphThemeListAtPtr(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.at_vph_themelist_imgback) {
            finish();
        }


    }

    @Override
    public void loadThemeList(VphThemeListBean vphThemeListBean) {
        // The indicators stop before the code check so they end even when the request fails. A
        // failure keeps the items already shown.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (vphThemeListBean.getCode() == Config.httpSuccesscode) {
            // Cleared first so a refresh replaces the list instead of appending a second copy of
            // the themes.
            vphThemeListAdapter.clearAllData();
            vphThemeListAdapter.addMore(vphThemeListBean.getData());
        }
    }
}
