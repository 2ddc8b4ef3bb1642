/*
 * Shows one category's hot list, loaded once on creation with an empty sort. A local broadcast
 * receiver, registered in initView and unregistered in onDestroyView, takes a new sort, and
 * optionally a cid, from intents with the REFRESH action and reloads. Pull-to-refresh repeats the
 * last sort and cid. Every successful result replaces the adapter with the returned list.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.HotListBean;
import com.belsadex.tkbd.presenter.HotContentFrgPtr;
import com.belsadex.tkbd.ui.adapter.HotContentAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IHotContentView;

public class HotContentFragment extends BaseMVPFragment<HotContentFrgPtr> implements IHotContentView {
    /**
     * Action name shared with the sender, which builds its intents with this same constant.
     */
    public static String refresh = "REFRESH";
    private RecyclerView recyclerView;
    private HotContentAdapter hotContentAdapter;
    private int cid;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts empty to match the first request. The receiver can overwrite it, including with null
     * when the intent has no EXTRA_TEXT.
     */
    private String sort = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_hot_content, container, false);
        initView(view);
        initData();
        mvpPresenter.initBus();
        return view;
    }

    private void initData() {
        // With no default given, a missing "cid" argument reads as 0.
        cid = getArguments().getInt("cid");
        mvpPresenter.loadHotList("",cid);
    }

    private MyReceiver mMyReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    void initView(View view) {
        mMyReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter(refresh);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Registration happens on each view creation and is paired with the unregister in
        // onDestroyView, so a recreated view never leaves two receivers active.
        mLocalBroadcastManager.registerReceiver(mMyReceiver, intentFilter);

        recyclerView = (RecyclerView) view.findViewById(R.id.frg_hot_contentrcy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_hotcontent_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Uses whatever sort and cid the last broadcast left, so a refresh keeps the
                // current tab's order.
                mvpPresenter.loadHotList(sort,cid);
            }
        });
    }


    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sort comes from EXTRA_TEXT and cid from EXTRA_LOCAL_ONLY, which a strip tap sends; a
            // broadcast without it keeps this page's cid. Both are the values that pull-to-refresh
            // reuses.
            sort = intent.getStringExtra(Intent.EXTRA_TEXT);
            cid = intent.getIntExtra(Intent.EXTRA_LOCAL_ONLY, cid);
            mvpPresenter.loadHotList(sort,cid);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears the view down, so no reload arrives for a
        // destroyed list.
        mLocalBroadcastManager.unregisterReceiver(mMyReceiver);
        super.onDestroyView();
    }

    @Override
    protected HotContentFrgPtr createPresenter() {
        return  new HotContentFrgPtr(this);
    }

    @Override
    public void loadHotList(HotListBean hotListBean) {
        // No paging here: success swaps in a whole new adapter. Both branches end the refresh
        // indicator.
        if (hotListBean.getCode() == Config.httpSuccesscode) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hotContentAdapter = new  HotContentAdapter(hotListBean.getData(),getContext());
            recyclerView.setAdapter(hotContentAdapter);
        }else{
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            ToastUtils.showToast(hotListBean.getMsg());
        }
    }

    @Override
    public void receviceNotify(UnLoginBean loginbean) {
        // Rebinds rows after the notification. Nothing happens until the first list has loaded.
        if (hotContentAdapter!=null)
            hotContentAdapter.notifyDataSetChanged();
    }

}
