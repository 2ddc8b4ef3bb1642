/*
 * Builds the first home page. onCreateView sets up a two-column grid with pull-to-refresh, then
 * asks the presenter for the index data, the first recommend page and the bus subscription.
 * Results return through loadIndexV1Bean and loadRecommend, which pass the data to
 * FindFristFrgAdapter. The page field is shared between the listener that requests pages and the
 * callbacks that decide whether to replace or append; failed loads move it back by one. The span
 * lookup reads the adapter's chosen count on every layout, so it follows whatever index data was
 * last set.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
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
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.presenter.FindFristFrgPtr;
import com.belsadex.tkbd.ui.adapter.FindFristFrgAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IFindFristFrgView;

/**
 * 首页第一页：首页数据（v1/index/v1：轮播、快捷入口、热销、广告、快报、精选）和为你推荐（分页），
 * 都交给 FindFristFrgAdapter 显示
 */
public class FindFristFragment extends BaseMVPFragment<FindFristFrgPtr> implements IFindFristFrgView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private FindFristFrgAdapter findFristFrgAdapter;
    //为你推荐的页码
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_find_frist, container, false);
        initView(view);
        // Index data and the first recommend page are requested separately and arrive in separate
        // adapter setters, so the list can fill in two steps.
        mvpPresenter.loadIndexV1();
        mvpPresenter.loadRecommend(page);
        mvpPresenter.initBus();
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_find_frist_srf);
        mRecycleView = view.findViewById(R.id.frg_find_frist_recyclerView);
        findFristFrgAdapter = new FindFristFrgAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 推荐商品两列一行：没有精选时从位置 2 起（轮播、标题之后），有 n 个精选时从 n + 3 起
                // （再加 n 个精选和第二个标题）；轮播、标题、精选占满一行
                int chosen = findFristFrgAdapter.getSuper_chosenSize();
                // Example: with 4 chosen items firstRecommend is 7, so positions 0 to 6 take both
                // columns and positions 7 onward take one column each.
                int firstRecommend = chosen == 0 ? 2 : chosen + 3;
                return position >= firstRecommend ? 1 : 2;
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(findFristFrgAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page to 1 before requesting, so loadRecommend replaces the list
                // instead of appending to it.
                page = 1;
                mvpPresenter.loadIndexV1();
                mvpPresenter.loadRecommend(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 先加页码再请求，返回时 page 不是 1 就追加
                page++;
                mvpPresenter.loadRecommend(page);
            }
        });
    }

    @Override
    protected FindFristFrgPtr createPresenter() {
        return new FindFristFrgPtr(this);
    }

    /**
     * 顶部导航由 FindFragment 加载，这一页不用
     */
    @Override
    public void loadTopNav(TopNavBean topNavBean) {

    }

    /**
     * 旧的发现页数据（v1/index/index），这一页改用 loadIndexV1Bean
     */
    @Override
    public void loadFindList(FindBean findBean) {

    }

    @Override
    public void loadRecommend(RecommendBean bean) {
        // Both spinners are closed because refresh and load-more share this callback.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // page still holds the number that was requested, so page 1 (first load or refresh)
            // replaces the items and any later page appends.
            if (page == 1) {
                findFristFrgAdapter.setRecommendBean(bean);
            } else {
                findFristFrgAdapter.addRecommendBean(bean);
            }
        } else {
            // Undoing the increment from onLoadMore makes the next load-more ask for the same page
            // again; for example, a failed page 3 leaves page at 2, and the next pull requests 3.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void loadIndexV1Bean(IndexV1Bean indexV1Bean) {
        // Only the refresh spinner is closed, because the index is requested only on create and on
        // refresh.
        smartRefreshLayout.finishRefresh();
        if (indexV1Bean.getCode() == Config.httpSuccesscode) {
            findFristFrgAdapter.setIndexV1Bean(indexV1Bean);
        } else {
            ToastUtils.showToast(indexV1Bean.getMsg());
        }
    }

    /**
     * 登录状态变了，佣金显示跟着变，重绑各行
     */
    @Override
    public void receviceNotify(UnLoginBean unLoginBean) {
        findFristFrgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorNetwork() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Same rollback as a failed recommend response, so page stays equal to the last page that
        // loaded.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the adapter after the base class has run.
        findFristFrgAdapter.onDestory();
    }
}
