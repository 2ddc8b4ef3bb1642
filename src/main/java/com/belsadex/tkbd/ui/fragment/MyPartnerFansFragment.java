/*
 * Shows one paged list of fans, whose kind comes from the "type" argument. Pull-to-refresh resets
 * page to 1 and load-more increments it, and both go through initData to the presenter. loadMyFans
 * then builds a new adapter for page 1 or appends for later pages, and it undoes the page
 * increment on a failed response.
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
import com.belsadex.tkbd.moudle.network.bean.FansBean;
import com.belsadex.tkbd.presenter.MyPartnerFansFrgPtr;
import com.belsadex.tkbd.ui.adapter.FansAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMyPartnerFansView;

/**
 * 我的合伙人-我的粉丝
 */
public class MyPartnerFansFragment extends BaseMVPFragment<MyPartnerFansFrgPtr> implements IMyPartnerFansView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private int type = 1;
    /**
     * 1-based page index shared by the refresh and load-more listeners. loadMyFans reads it back
     * to choose between replacing and appending.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private FansAdapter fansAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_partner_fans, container, false);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_partner_smf);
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
        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_partner_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // The first request is sent while the view is being created, with page still 1.
        initData();
        return view;
    }

    private void initData() {
        // type is re-read from the arguments on every request; a missing key gives getInt's
        // default of 0.
        type = getArguments().getInt("type");
        mvpPresenter.loadFans(page, type);
    }

    @Override
    protected MyPartnerFansFrgPtr createPresenter() {
        return new MyPartnerFansFrgPtr(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadMyFans(FansBean bean) {
        // Both indicators are stopped on every response, so whichever of refresh or load-more
        // started the request is ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            if (page == 1 || fansAdapter == null) {
                // Each page-1 response builds and attaches a new adapter, as does any response
                // arriving before an adapter exists. addMore on later pages uses that adapter.
                fansAdapter = new FansAdapter(bean.getData(), getActivity());
                mRecycleView.setAdapter(fansAdapter);
            } else {
                fansAdapter.addMore(bean.getData());
            }
        } else {
            // A failed later page is stepped back so the next load-more asks for it again, while
            // page 1 stays at 1. The server message is shown in either case.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(bean.getMsg());
        }
    }

}
