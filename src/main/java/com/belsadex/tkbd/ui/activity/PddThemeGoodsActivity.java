/*
 * Lists the goods of one theme in a two-column grid with pull-to-refresh, and checks a binding
 * status before a tapped item can open its detail screen. onCreate builds the views, then reads
 * "theme_id" and "title" from the intent and asks the presenter for the goods; each loadThemeGoods
 * result replaces the list contents. Tapping an item stores it and requests beian info, and
 * pddBeianInfo then either opens PddGoodsDetailActivity for the stored item or shows
 * ImPddPowerDialog.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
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
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodBaseBean;
import com.belsadex.tkbd.moudle.network.bean.PddThemeGoodsBean;
import com.belsadex.tkbd.presenter.PddThemeGoodsAtPtr;
import com.belsadex.tkbd.ui.adapter.PddIndexMainAdapter;
import com.belsadex.tkbd.ui.dialog.ImPddPowerDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IPddThemeGoodsView;

import java.util.ArrayList;

public class PddThemeGoodsActivity extends BaseMVPActivity<PddThemeGoodsAtPtr> implements IPddThemeGoodsView, View.OnClickListener {

    private ImageView mImBack;
    private TextView mTvTitle;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PddIndexMainAdapter pddIndexMainAdapter;
    private String theme_id;
    private String title;
    /**
     * The most recently tapped item; pddBeianInfo reads it, so the response is applied to the last
     * item tapped.
     */
    private PddGoodBaseBean pddGoodBaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_theme_goods);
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
        mImBack = findViewById(R.id.at_pdd_themegoods_imgback);
        mTvTitle = findViewById(R.id.at_pdd_themegoods_title);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_pdd_themegoods_smf);
        recyclerView = findViewById(R.id.at_pdd_themegoods_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only stops the footer indicator, because the whole theme list comes
                // from one request with no paging.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sends the same theme request again, and loadThemeGoods replaces the list
                // with its result.
                mvpPresenter.loadThemeGoods(theme_id);
            }
        });
        pddIndexMainAdapter = new PddIndexMainAdapter(new ArrayList(), this);
        pddIndexMainAdapter.setOnItemListener(new PddIndexMainAdapter.OnItemListener() {
            @Override
            public void onClick(PddGoodBaseBean pddGoodBaseBean) {
                // The item is kept because the beian response carries no goods data; pddBeianInfo
                // needs this field to know which goods to open.
                mvpPresenter.pddBeianInfo();
                PddThemeGoodsActivity.this.pddGoodBaseBean = pddGoodBaseBean;
            }
        });
        recyclerView.setAdapter(pddIndexMainAdapter);
    }

    @Override
    protected PddThemeGoodsAtPtr createPresenter() {
        return new PddThemeGoodsAtPtr(this);
    }

    @Override
    public void loadThemeGoods(PddThemeGoodsBean pddThemeGoodsBean) {
        // Both indicators are stopped before the code check, so an error response still ends the
        // refresh and load-more animations.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (pddThemeGoodsBean.getCode() == Config.httpSuccesscode) {
            // Clears without notifying and then adds the new data, so a refresh replaces the list
            // instead of appending duplicates.
            pddIndexMainAdapter.clearDataNoNotify();
            pddIndexMainAdapter.addMore(pddThemeGoodsBean.getData());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.at_pdd_themegoods_imgback)
            finish();
    }

    @Override
    public void pddBeianInfo(PddBeianInfoBean pddBeianInfoBean) {
        if (pddBeianInfoBean.getCode() == Config.httpSuccesscode) {
            // A non-success code or missing data does nothing, so the tap has no visible effect.
            if (pddBeianInfoBean.getData() != null) {
                // Only the string "1" counts as bound; bound users go straight to the detail
                // screen with the item's tb_id as "goods_id".
                if (pddBeianInfoBean.getData().getBind() != null && "1".equals(pddBeianInfoBean.getData().getBind())) {
                    Intent intent = new Intent(this, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", pddGoodBaseBean.getTb_id());
                    startActivity(intent);
                } else {
                    // Unbound users get a dialog that receives the server's mobile_url through its
                    // arguments bundle.
                    ImPddPowerDialog imPddPowerDialog = new ImPddPowerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile_url", pddBeianInfoBean.getData().getMobile_url());
                    imPddPowerDialog.setArguments(bundle);
                    imPddPowerDialog.show(getSupportFragmentManager(), ImPddPowerDialog.class.getSimpleName());
                }
            }
        }
    }
}
