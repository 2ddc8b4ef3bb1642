/*
 * Shows a paged partner list filtered by the "type" string argument. The adapter is created empty
 * and attached once in initView. Refresh, load-more and onStart change page and call initData, and
 * loadMyPartner replaces the rows on page 1 and appends them otherwise.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.presenter.MyPartnerFrgPtr;
import com.belsadex.tkbd.ui.adapter.MyPartnerAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMyPartnerView;

import java.util.ArrayList;

/**
 * 我的合伙人
 */
public class MyPartnerFragment extends BaseMVPFragment<MyPartnerFrgPtr> implements IMyPartnerView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private String type = "0";
    /**
     * Starts at 0, so the request from onCreateView asks for page 0. onStart, which runs after
     * onCreateView, then sets it to 1 and requests again.
     */
    private int page = 0;

    private SmartRefreshLayout smartRefreshLayout;
    private MyPartnerAdapter myPartnerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my_partner, container, false);
        initView(view);
        // type must be read before initData, whose first call happens on the next line.
        type = getArguments().getString("type");
        initData();
        return view;
    }

    private void initData() {
        // The third argument is always null here.
        mvpPresenter.loadMyPartner(page, type, null);
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_my_partner_smartrecycle);
        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_my_partner_recycle);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        myPartnerAdapter = new MyPartnerAdapter(new ArrayList<>(), getActivity());
        mRecycleView.setAdapter(myPartnerAdapter);
    }

    @Override
    protected MyPartnerFrgPtr createPresenter() {
        return new MyPartnerFrgPtr(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadMyPartner(MyPartnerBean bean) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // page is read when the response arrives, not when the request was sent. A value of 1
            // replaces the adapter rows through notifyOne, and any other value appends through
            // addMore.
            if (page == 1) {
                myPartnerAdapter.notifyOne(bean.getData().getList());
            } else {
                myPartnerAdapter.addMore(bean.getData().getList());
            }
        } else {
            // A failed later page is stepped back so the next load-more retries it. The server
            // message is shown either way.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(bean.getMsg());

        }
    }

    @Override
    public void onStart() {
        // Every start of the fragment, including a return to it, reloads from page 1.
        super.onStart();
        page = 1;
        initData();
    }
}
