/*
 * Shows a two-column grid of goods for one brand, chosen by the "elite_id" and "title" extras of
 * the launching intent. onCreate builds the views, then fetches page 1 through the presenter.
 * Pull-to-refresh resets the page counter to 1 and load-more raises it by one; both re-run the
 * same fetch. The presenter answers through loadBrandGoods, which stops both refresh animations
 * and, on a success code, appends the items, clearing the adapter first only when the shared page
 * counter is 1.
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
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;
import com.belsadex.tkbd.vph.presenter.VphBrandGoodsAtPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphIndexMainAdapter;
import com.belsadex.tkbd.vph.view.IVphBrandGoodsView;

import java.util.ArrayList;

/**
 * 唯品会品牌下的商品
 */
public class VphBrandGoodsActivity extends BaseMVPActivity<VphBrandGoodsAtPtr> implements IVphBrandGoodsView, View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page sent with each request; written by both refresh listeners and read by loadBrandGoods to
     * choose between replacing and appending.
     */
    private int page = 1;
    private ImageView mImBack;
    private VphIndexMainAdapter vphIndexMainAdapter;
    private TextView mTvTitle;
    private String elite_id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vph_brand_goods);
        // initView must run first, because initData writes into mTvTitle.
        initView();
        initData();
    }


    private void initData() {
        // Re-read from the intent on every call, so refresh and load-more reuse the same brand id
        // and title.
        elite_id = getIntent().getStringExtra("elite_id");
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mvpPresenter.loadBrandGoods(page, elite_id);
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_vph_brandgoods_imgback);
        mImBack.setOnClickListener(this);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_vph_brandgoods_smf);

        recyclerView = (RecyclerView) findViewById(R.id.at_vph_brandgoods_rv);

        mTvTitle = (TextView) findViewById(R.id.at_vph_brandgoods_title);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first page this becomes 2, so the next response is appended
                // instead of replacing the list.
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });


        // Starts empty; rows arrive only through loadBrandGoods.
        vphIndexMainAdapter = new VphIndexMainAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(vphIndexMainAdapter);
    }

    @Override
    protected VphBrandGoodsAtPtr createPresenter() {
        return new VphBrandGoodsAtPtr(this);
    }

    @Override
    public void loadBrandGoods(VphGoodsByCatBean vphGoodsByCatBean) {
        // Both are finished before the code check, so the spinner stops even on a non-success
        // response.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (vphGoodsByCatBean.getCode() == Config.httpSuccesscode) {
            // A page 1 response replaces the list.
            if (page == 1) {
                vphIndexMainAdapter.clearAllData();
            }
            vphIndexMainAdapter.addMore(vphGoodsByCatBean.getData());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_vph_brandgoods_imgback:
                finish();
                break;
            default:
                break;
        }
    }
}
