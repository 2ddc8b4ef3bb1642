/*
 * Shows a two-column list of guessed-like goods fetched for this device. onCreateView reads the
 * device's ANDROID_ID, requests page 1 and starts the bus subscription. The page field ties the
 * refresh and load-more listeners to loadGuessLike, which replaces the list on page 1, appends on
 * later pages and steps page back on failure. The adapter starts with an empty list and is filled
 * only through loadGuessLike.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.GuessLikeBean;
import com.belsadex.tkbd.presenter.GuessLikeListAtPtr;
import com.belsadex.tkbd.ui.adapter.GuessLikeAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IGuessListView;

import java.util.ArrayList;

/**
 * 首页顶部导航里名为“猜你喜欢”的一页：按本机设备标识请求猜你喜欢的商品，两列，下拉刷新、上拉加载下一页
 */
public class FindGuessFragment extends BaseMVPFragment<GuessLikeListAtPtr> implements IGuessListView {
    /**
     * 设备标识的类型，和 device_value 一起发给 v1/index/guessLike
     */
    private static final String deviceType = "ANDROID_ID";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private GuessLikeAdapter guessLikeAdapter;
    private String deviceValue;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_find_guess, container, false);
        initView(view);
        // deviceValue is read after initView, but the listeners registered there read it only when
        // they fire; every request sends it together with deviceType.
        deviceValue = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mvpPresenter.loadGuessGoods(deviceType, deviceValue, page);
        mvpPresenter.initBus();
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_find_guess_srf);
        mRecycleView = view.findViewById(R.id.frg_find_guess_recyclerView);
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starting from an empty list lets the grid attach before any data has arrived.
        guessLikeAdapter = new GuessLikeAdapter(getContext(), new ArrayList<GuessLikeBean.DataBean>());
        mRecycleView.setAdapter(guessLikeAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list.
                page = 1;
                mvpPresenter.loadGuessGoods(deviceType, deviceValue, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 先加页码再请求，返回时 page 不是 1 就追加
                page++;
                mvpPresenter.loadGuessGoods(deviceType, deviceValue, page);
            }
        });
    }

    @Override
    protected GuessLikeListAtPtr createPresenter() {
        return new GuessLikeListAtPtr(this);
    }

    @Override
    public void loadGuessLike(GuessLikeBean guessLikeBean) {
        // Both spinners are stopped because refresh and load-more share this callback.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (guessLikeBean.getCode() == Config.httpSuccesscode) {
            // page still holds the number that was requested, so 1 replaces the items through
            // notifyOne and any higher page appends through addMore.
            if (page == 1) {
                guessLikeAdapter.notifyOne(guessLikeBean.getData());
            } else {
                guessLikeAdapter.addMore(guessLikeBean.getData());
            }
        } else {
            // Rolling back the load-more increment means the next pull retries the failed page;
            // for example, failing on page 2 leaves page at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(guessLikeBean.getMsg());
        }
    }

    /**
     * 登录状态变了，佣金显示跟着变，重绑各行
     */
    @Override
    public void receviceNotify(UnLoginBean unLoginBean) {
        guessLikeAdapter.notifyDataSetChanged();
    }
}
