/*
 * Lists the goods of one theme in a two-column grid. The theme id and the title come from the
 * launching intent's theme_id and title extras. The title goes straight into the header, and the
 * id is sent to the presenter, which answers through loadThemeGoods. Pull-to-refresh repeats the
 * same request, and each successful answer replaces the grid's contents.
 */
package com.belsadex.tkbd.ui.activity;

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
import com.belsadex.tkbd.moudle.network.bean.JDThemeGoodsBean;
import com.belsadex.tkbd.presenter.JDThemeGoodsAtPtr;
import com.belsadex.tkbd.ui.adapter.JDIndexMainAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IJDThemeGoodsView;

import java.util.ArrayList;

public class JDThemeGoodsActivity extends BaseMVPActivity<JDThemeGoodsAtPtr> implements IJDThemeGoodsView, View.OnClickListener {
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private JDIndexMainAdapter jdIndexMainAdapter;
    /**
     * Read once in initData and reused by every refresh request.
     */
    private String theme_id;
    private TextView mTvTitle;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_theme_goods);

        // initView must run first, because initData writes to mTvTitle and the answer fills the
        // adapter created there.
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
        mImBack = findViewById(R.id.at_jd_themegoods_imgback);
        mTvTitle = findViewById(R.id.at_jd_themegoods_title);
        mImBack.setOnClickListener(this);

        smartRefreshLayout = findViewById(R.id.at_jd_themegoods_smf);

        recyclerView = findViewById(R.id.at_jd_themegoods_rv);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here, so load-more only stops its spinner.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.loadThemeGoods(theme_id);
            }
        });
        jdIndexMainAdapter = new JDIndexMainAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(jdIndexMainAdapter);

    }

    @Override
    protected JDThemeGoodsAtPtr createPresenter() {
        return new JDThemeGoodsAtPtr(this);
    }


    @Override
    public void loadThemeGoods(JDThemeGoodsBean bean) {
        // Both spinners stop before the code check, so a failed answer still ends the refresh
        // indicator. On failure the grid keeps its old items and no message is shown.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // Clearing first and then adding the new list leaves the grid with only this answer's
            // goods, rather than an accumulation across refreshes.
            jdIndexMainAdapter.clearDataNoNotify();
            jdIndexMainAdapter.addMore(bean.getData());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_jd_themegoods_imgback:
                finish();
                break;

        }
    }
}
