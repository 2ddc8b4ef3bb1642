/*
 * Lists the goods of one theme in a two-column grid, using the theme_id and title passed in the
 * starting intent. The title goes straight into the header. The id is sent to the presenter on
 * creation and again on each pull-to-refresh, and loadThemeGoods is the callback that receives the
 * result. Each successful result replaces the whole list, so the screen shows only the single
 * batch the presenter returns.
 */
package com.belsadex.tkbd.vph.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeGoodsBean;
import com.belsadex.tkbd.vph.presenter.VphThemeGoodsAtPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphIndexMainAdapter;
import com.belsadex.tkbd.vph.view.IVphThemeGoodsView;

import java.util.ArrayList;

public class VphThemeGoodsActivity extends BaseMVPActivity<VphThemeGoodsAtPtr> implements IVphThemeGoodsView, View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView mTvTitle;
    private ImageView mImBack;
    private VphIndexMainAdapter vphIndexMainAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Kept so a pull-to-refresh can request the same theme again.
     */
    private String theme_id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vph_theme_goods);
        initView();
        initData();
    }

    private void initData() {
        theme_id = getIntent().getStringExtra("theme_id");
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mvpPresenter.loadThemeGoods(theme_id);
    }

    private void initView() {
        mImBack = findViewById(R.id.at_vph_themegoods_imgback);
        mTvTitle = findViewById(R.id.at_vph_themegoods_title);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_vph_themegoods_smf);
        recyclerView = findViewById(R.id.at_vph_themegoods_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.loadThemeGoods(theme_id);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here: load-more ends at once without a request, so the list
                // never grows beyond one result.
                smartRefreshLayout.finishLoadMore();
            }
        });
        vphIndexMainAdapter = new VphIndexMainAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(vphIndexMainAdapter);
    }

    @Override
    protected VphThemeGoodsAtPtr createPresenter() {
        return new VphThemeGoodsAtPtr(this);
    }

    @Override
    public void loadThemeGoods(VphThemeGoodsBean vphThemeGoodsBean) {
        // Both indicators are stopped before the code check, so a failed request still ends the
        // spinner. On failure, the current items are kept.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (vphThemeGoodsBean.getCode() == Config.httpSuccesscode) {
            // The old items are dropped before the new batch is added, which makes each result a
            // full replacement rather than an append.
            vphIndexMainAdapter.clearDataNoNotify();
            vphIndexMainAdapter.addMore(vphThemeGoodsBean.getData());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.at_vph_themegoods_imgback) {
            finish();
        } 
    }
}
