/*
 * Shows a paged list of SettleBean records with pull-to-refresh and load-more. The page field is
 * shared by both gestures and the response handler. Refresh sets it to 1, load-more increments it,
 * and initData always requests whatever page it holds. When loadSettlesBuyer gets page 1, it
 * replaces the adapter's content and shows the empty-state view if nothing came back. For a later
 * page it appends the records. On an error code it steps the page back.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.SettleBean;
import com.belsadex.tkbd.presenter.FanliJieSuanAtPtr;
import com.belsadex.tkbd.ui.adapter.JiesuanAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IFanLiJieSuanView;

import java.util.ArrayList;

public class FanliJiesuanActivity extends BaseMVPActivity<FanliJieSuanAtPtr> implements IFanLiJieSuanView, View.OnClickListener {


    private ImageView mImBack;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Page of the most recent request, starting at 1. The response handler compares it with 1 to
     * decide between replacing and appending.
     */
    private int page=1;
    private JiesuanAdapter jiesuanAdapter;
    /**
     * Empty-state view, shown only when a successful page-1 reply has null or no records.
     */
    private LinearLayout mllJiesuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanli_jiesuan);
        initView();
        initData();
    }

    private void initData() {
        // Requests the current page, so callers must set page first.
        mvpPresenter.loadSettlesbuyer(page);
    }

    private void initView() {
        mllJiesuan= (LinearLayout) findViewById(R.id.at_orderFanli_nojiesuan);

        mImBack = (ImageView) findViewById(R.id.at_fanlijiesuan_back);
        mImBack.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_fanlijiesuan_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the response arrives and rolled back when the response carries
                // an error code, so the next load-more asks for the same page again.
                page++;
                initData();
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.at_fanlijiesuan_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Created up front with an empty list, so both notifyOne and addMore always have an
        // adapter to work on.
        jiesuanAdapter = new JiesuanAdapter(new ArrayList<SettleBean.DataBean>(), this);
        mRecycleView.setAdapter(jiesuanAdapter);
    }

    @Override
    protected FanliJieSuanAtPtr createPresenter() {
        return new FanliJieSuanAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_fanlijiesuan_back:
                finish();
                break;
        }

    }

    @Override
    public void loadSettlesBuyer(SettleBean settleBean) {
        // Both indicators are stopped because the same callback answers refresh and load-more, and
        // it cannot tell which one started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (settleBean.getCode() == Config.httpSuccesscode) {
            // For example, a refresh leaves page at 1 and the list is replaced. Two load-mores
            // take page to 3 and the records are appended.
            if (page == 1) {
                 if (settleBean.getData() == null||settleBean.getData().size() ==0) {
                     mllJiesuan.setVisibility(View.VISIBLE);
                 }else {
                     mllJiesuan.setVisibility(View.GONE);
                 }
                jiesuanAdapter.notifyOne(settleBean.getData());
            } else {
                jiesuanAdapter.addMore(settleBean.getData());
            }
        } else {
            // Page 1 is never decremented, so the page stays at least 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(settleBean.getMsg());
        }
    }
}
