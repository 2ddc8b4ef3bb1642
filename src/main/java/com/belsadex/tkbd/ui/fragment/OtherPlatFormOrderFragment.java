/*
 * Shows a paged list of orders from another platform inside a pull-to-refresh layout. The fixed
 * filters urole, otype and fans come from the fragment arguments, and the status and time filters
 * come from the adapter's radio callback. Every load goes through initData to the presenter's
 * loadOrder, using the current page and filters. The presenter answers in loadOrderList, which
 * stops both refresh animations, hides the loading overlay, and then either replaces the rows or
 * appends to them. On a failed response the page number is rolled back, so the next load-more asks
 * for the same page again.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.OtherPlatFormOrderListBean;
import com.belsadex.tkbd.presenter.OtherPlatFormOrderAtPtr;
import com.belsadex.tkbd.ui.adapter.OtherPlatFormOrderAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IOtherPlatFormOrderView;

//我的订单
public class OtherPlatFormOrderFragment extends BaseMVPFragment<OtherPlatFormOrderAtPtr> implements IOtherPlatFormOrderView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    private OtherPlatFormOrderAdapter orderAdapter;
    private ImageView mImLoading;
    private RelativeLayout mRlLoading;

    /**
     * Filter values sent with every request, starting at 0 and 1; only the adapter's radio
     * callback changes them.
     */
    private int status = 0;
    private int time = 1;

    /**
     * One-based page number: refresh and filter changes set it to 1, load-more adds one, and a
     * failed response for a page above 1 takes one away.
     */
    private int page = 1;
    /**
     * A value of 0 means "not set", and only in that case is urole read from the arguments, with 3
     * as the default.
     */
    private int urole = 0;//默认
    private int otype = 1;
    private int fans = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_myorders, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        // The fragment must be created with arguments, because getArguments() returns null
        // otherwise and every getInt call here would throw.
        if (urole == 0) {//如果没有传递urole
            urole = getArguments().getInt("urole", 3);
        }
        otype = getArguments().getInt("otype", 0);
        fans = getArguments().getInt("fans", 0);
        smartRefreshLayout = view.findViewById(R.id.at_orderList_srf);

        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.VERTICAL);

        mImLoading = view.findViewById(R.id.at_order_loading);
        mRlLoading = view.findViewById(R.id.at_order_loadingRl);

        // The spinner runs on the loading overlay until loadOrderList hides the overlay when a
        // response arrives.
        Animation loadingRotate = AnimationUtils.loadAnimation(getContext(), R.anim.loadinganim);
        mImLoading.startAnimation(loadingRotate);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter is emptied before the request, so the page 1 response fills an empty
                // list instead of adding to the old rows.
                page = 1;
                orderAdapter.clearAll();
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the response fails, loadOrderList
                // moves it back.
                page += 1;
                initData();
            }
        });

        mRecycleView = view.findViewById(R.id.at_orderList_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置垂直排列
        mRecycleView.setLayoutManager(manager);
        // The adapter starts from an empty bean and gets urole as a string. Its radio callback
        // resets paging, stores the new status and time, shows the loading overlay and reloads
        // from page 1.
        orderAdapter = new OtherPlatFormOrderAdapter(new OtherPlatFormOrderListBean(), getContext(), new OtherPlatFormOrderAdapter.ClickRadio() {
            @Override
            public void click(int newStatus, int newTime) {
                page = 1;
                orderAdapter.clearAll();
                status = newStatus;
                time = newTime;
                mRlLoading.setVisibility(View.VISIBLE);
                orderAdapter.clearAll();
                initData();
            }
        }, urole + "", 0);
        mRecycleView.setAdapter(orderAdapter);

    }

    private void initData() {
        // All filters are passed as decimal strings, for example status 0 becomes "0".
        mvpPresenter.loadOrder(page, fans + "", status + "", time + "", otype + "", null);
    }

    @Override
    protected OtherPlatFormOrderAtPtr createPresenter() {
        return new OtherPlatFormOrderAtPtr(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadOrderList(OtherPlatFormOrderListBean bean) {
        // Both finish calls run whichever gesture started the load and whether or not it
        // succeeded, so no spinner stays open.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (bean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the adapter data through notifyData, even when the list is empty, so
            // the old rows disappear and only the toast is shown. Later pages are appended with
            // addMore.
            if (page == 1) {
                if (bean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                orderAdapter.notifyData(bean);
            } else {
                orderAdapter.addMore(bean);
            }
        } else if (page > 1) {
            page--;
        }

    }
}
