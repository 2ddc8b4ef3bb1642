/*
 * Shows a two-column grid of goods for the elite_id passed in the launching Intent, with the
 * Intent's title as the header. initData reads the extras and asks the presenter for the current
 * page, and the presenter answers through loadBrandGoods, which stops the refresh spinners and
 * either replaces or appends the adapter data. Pull-to-refresh resets page to 1 and load-more
 * advances it before calling initData again. page is therefore the state shared between request
 * and response, and it is stepped back when a later page fails.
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
import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.presenter.JDBrandGoodsAtPtr;
import com.belsadex.tkbd.ui.adapter.JDIndexMainAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IJDBrandGoodsView;

import java.util.ArrayList;

public class JDBrandGoodsActivity extends BaseMVPActivity<JDBrandGoodsAtPtr> implements IJDBrandGoodsView, View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number; the refresh listener changes it before each request, and loadBrandGoods
     * reads it again to choose between replacing and appending.
     */
    private int page = 1;
    private JDIndexMainAdapter JDIndexMainAdapter;
    private String elite_id;
    private String title;
    private TextView mTvTitle;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_brand_goods);
        // initView must run first, because initData writes to mTvTitle and starts a request whose
        // response needs the adapter and smartRefreshLayout.
        initView();
        initData();
    }

    /**
     * Re-reads both extras on every call, including each refresh and load-more, then requests
     * whatever page currently holds.
     */
    private void initData() {
        elite_id = getIntent().getStringExtra("elite_id");
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mvpPresenter.loadBrandGoods(page, elite_id);
    }

    private void initView() {

        mImBack = (ImageView) findViewById(R.id.at_jd_brandgoods_imgback);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_jd_brandgoods_smf);
        recyclerView = (RecyclerView) findViewById(R.id.at_jd_brandgoods_rv);
        mTvTitle = (TextView) findViewById(R.id.at_jd_brandgoods_title);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; on a failed response loadBrandGoods steps it back,
                // e.g. 3 becomes 4 and returns to 3, so the next load-more asks for 4 again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        // Starts empty and is filled only by loadBrandGoods.
        JDIndexMainAdapter = new JDIndexMainAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(JDIndexMainAdapter);
    }

    @Override
    protected JDBrandGoodsAtPtr createPresenter() {
        return new JDBrandGoodsAtPtr(this);
    }


    @Override
    public void loadBrandGoods(JDGoodsByCatBean jdGoodsByCatBean) {
        // Both finish calls run whichever gesture started the request, so the active spinner stops
        // on failure as well.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (jdGoodsByCatBean.getCode() == Config.httpSuccesscode) {
            // Page 1 means the first load or a pull-to-refresh, so the old items are dropped
            // before the new ones are added.
            if (page == 1) {
                JDIndexMainAdapter.clearAllData();
            }
            JDIndexMainAdapter.addMore(jdGoodsByCatBean.getData());
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_jd_brandgoods_imgback:
                finish();
                break;
        }
    }
}
