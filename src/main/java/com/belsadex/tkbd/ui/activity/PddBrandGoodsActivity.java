/*
 * Shows a two-column grid of goods loaded page by page through the presenter, with pull-to-refresh
 * and load-more both driving one shared page counter. Each load response stops both refresh
 * indicators, replaces the list when page 1 was requested or appends otherwise, and steps the
 * counter back when a later page fails. Tapping an item remembers it and asks the presenter for a
 * binding status. When that answer arrives, a bound status opens the detail screen for the
 * remembered item, and any other status shows a dialog carrying a mobile URL.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodBaseBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.presenter.PddBrandGoodsAtPtr;
import com.belsadex.tkbd.ui.adapter.PddIndexMainAdapter;
import com.belsadex.tkbd.ui.dialog.ImPddPowerDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IPddBrandGoodsView;

import java.util.ArrayList;

public class PddBrandGoodsActivity extends BaseMVPActivity<PddBrandGoodsAtPtr> implements IPddBrandGoodsView, View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based number of the page currently requested; it is raised before a load-more, reset
     * before a refresh, and sent with every load.
     */
    private int page = 1;
    private PddIndexMainAdapter pddIndexMainAdapter;
    private ImageView mImBack;
    private PddGoodBaseBean pddGoodBaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_brand_goods);
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.loadBrandGoods(page);
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_pdd_brandgoods_imgback);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_pdd_brandgoods_smf);
        recyclerView = (RecyclerView) findViewById(R.id.at_pdd_brandgoods_rv);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so the presenter receives the next page;
                // loadBrandGoods lowers it again if that request fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response handler clear the adapter instead of
                // appending to it.
                page = 1;
                initData();
            }
        });

        pddIndexMainAdapter = new PddIndexMainAdapter(new ArrayList<PddGoodBaseBean>(), this);
        pddIndexMainAdapter.setOnItemListener(new PddIndexMainAdapter.OnItemListener() {
            @Override
            public void onClick(PddGoodBaseBean bean) {
                mvpPresenter.pddBeianInfo();
                // Read later in pddBeianInfo to supply the goods id for the detail screen.
                pddGoodBaseBean = bean;
            }
        });
        recyclerView.setAdapter(pddIndexMainAdapter);
    }

    @Override
    protected PddBrandGoodsAtPtr createPresenter() {
        return new PddBrandGoodsAtPtr(this);
    }

    @Override
    public void loadBrandGoods(PddGoodsByCatBean bean) {
        // Both indicators are finished on every response, because the handler cannot tell whether
        // a refresh or a load-more started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                pddIndexMainAdapter.clearAllData();
            }
            pddIndexMainAdapter.addMore(bean.getData().getGoods_list());
        } else if (page > 1) {
            page--;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.at_pdd_brandgoods_imgback) {
            finish();
        }
    }

    @Override
    public void pddBeianInfo(PddBeianInfoBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            if (bean.getData() != null) {
                // Only the exact string "1" counts as bound; null or any other value goes to the
                // dialog branch.
                if (bean.getData().getBind() != null && "1".equals(bean.getData().getBind())) {
                    Intent intent = new Intent(this, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", pddGoodBaseBean.getTb_id());
                    startActivity(intent);
                } else {
                    ImPddPowerDialog imPddPowerDialog = new ImPddPowerDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the URL from its arguments under the key "mobile_url".
                    bundle.putString("mobile_url", bean.getData().getMobile_url());
                    imPddPowerDialog.setArguments(bundle);
                    imPddPowerDialog.show(getSupportFragmentManager(), ImPddPowerDialog.class.getSimpleName());
                }
            }
        }
    }
}
