/*
 * Shows a vertical list of live entries and records. One adapter is fed by two separate requests,
 * loadLiveList and loadLiveRecord. Both requests are sent on every resume and on every
 * pull-to-refresh. Each response closes the refresh indicator and passes its data to the adapter
 * on success, or shows the server message on failure. Load-more only closes its indicator, since
 * nothing here is paged.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.LiveListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListRecordBean;
import com.belsadex.tkbd.presenter.LivingFrgPtr;
import com.belsadex.tkbd.ui.adapter.LiveListAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ILivingFrgView;

import java.util.ArrayList;

public class LivingFragment extends BaseMVPFragment<LivingFrgPtr> implements ILivingFrgView {
    private RecyclerView mRcycleView;
    private LiveListAdapter liveListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader classicsHeader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_living, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this page always reloads both parts.
        mvpPresenter.loadLiveList();
        mvpPresenter.loadLiveRecord();
    }

    private void initView(View view) {
        mRcycleView = (RecyclerView) view.findViewById(R.id.frg_live_recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_live_srf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No paging here, so load-more is closed at once without a request.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh sends the same two requests as onResume.
                mvpPresenter.loadLiveList();
                mvpPresenter.loadLiveRecord();
            }
        });
        classicsHeader = (ClassicsHeader) view.findViewById(R.id.frg_live_srf_header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcycleView.setLayoutManager(linearLayoutManager);
        // Starts with two empty lists, which the two responses fill through separate adapter
        // methods.
        liveListAdapter = new LiveListAdapter(getContext(), new ArrayList<>(), new ArrayList<>());
        mRcycleView.setAdapter(liveListAdapter);
    }

    @Override
    protected LivingFrgPtr createPresenter() {
        return new LivingFrgPtr(this);
    }

    @Override
    public void loadLiveList(LiveListBean listBean) {
        // Whichever response arrives first closes the indicator; the second one calls it again on
        // a layout that has already finished.
        smartRefreshLayout.finishRefresh();
        if (listBean.getCode() == Config.httpSuccesscode) {
            liveListAdapter.addLiveListMoreData(listBean.getData());
        } else {
            // On failure the adapter is not touched, so the items already shown stay.
            ToastUtils.showToast(listBean.getMsg());
        }
    }

    @Override
    public void loadLiveRecord(LiveListRecordBean listBean) {
        smartRefreshLayout.finishRefresh();
        if (listBean.getCode() == Config.httpSuccesscode) {
            // Record data goes through its own adapter method, apart from the live list data.
            liveListAdapter.addLiveRecovedMoreData(listBean.getData());
        } else {
            ToastUtils.showToast(listBean.getMsg());
        }
    }
}
