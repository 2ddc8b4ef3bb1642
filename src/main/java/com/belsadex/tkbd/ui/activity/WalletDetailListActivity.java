/*
 * Displays the wallet trades in a vertical list inside a SmartRefreshLayout. Both the first load
 * and each pull ask the WalletDetailListAtPtr presenter for the trades. Each answer arrives in
 * tradesList. There, the refresh animation and the loading dialog are ended first. Then, only on a
 * success code, a new adapter built from the returned rows takes over the RecyclerView.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.presenter.WalletDetailListAtPtr;
import com.belsadex.tkbd.ui.adapter.WalletDetailListAtAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IWalletDetailListAtView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Lists wallet trades. They are loaded when the screen is created and again on a pull.
 */
public class WalletDetailListActivity extends BaseMVPActivity<WalletDetailListAtPtr> implements IWalletDetailListAtView, View.OnClickListener {
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private WalletDetailListAtAdapter walletDetailListAtAdapter;
    /**
     * Created before the first request. tradesList dismisses it on every response, including pull
     * refreshes where it is not showing.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_walletdetail_list);
        initView();
        initData();
    }

    private void initData() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("", false);
        mvpPresenter.tradesList();

    }

    private void initView() {
        mImBack = findViewById(R.id.at_walletdetail_list_imgback);
        smartRefreshLayout = findViewById(R.id.at_walletdetail_list_smf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                ((WalletDetailListAtPtr) mvpPresenter).tradesList();
            }
        });

        recyclerView = findViewById(R.id.at_walletdetail_list_recycleview);
        // The default LinearLayoutManager gives a vertical list, one trade per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows. Rows appear only after a successful response.
        walletDetailListAtAdapter = new WalletDetailListAtAdapter(new ArrayList<TradesListBean.DataBean>(), this);
        // The adapter is attached at once so the list has one before any response; tradesList
        // replaces it later.
        recyclerView.setAdapter(walletDetailListAtAdapter);


        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((WalletDetailListAtPtr) mvpPresenter).tradesList();
            }
        });
    }

    @Override
    protected WalletDetailListAtPtr createPresenter() {
        return new WalletDetailListAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_walletdetail_list_imgback:
                finish();
                break;
        }
    }

    @Override
    public void tradesList(TradesListBean walletDetailListBean) {

        // Both are ended before the code is checked, so neither stays up after a failed response.
        smartRefreshLayout.finishRefresh();
        promptDialog.dismissImmediately();
        // On a non-success code, the rows already shown stay as they were.
        if (walletDetailListBean.getCode() == Config.httpSuccesscode) {
            // A new adapter, so a pull replaces the rows instead of appending them again.
            walletDetailListAtAdapter = new WalletDetailListAtAdapter(walletDetailListBean.getData(), this);
            recyclerView.setAdapter(walletDetailListAtAdapter);
        }
    }
}
