/*
 * Shows a pull-to-refresh, load-more list for the "hour_type" argument, paged by a cursor string
 * that the server returns. initData reads hour_type, sets the cursor to "0" and requests the first
 * batch. Refresh resets the cursor to "0", while load-more sends the last cursor it received.
 * loadFastBuy clears the list when the request used "0", appends the new items and stores the next
 * cursor.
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
import com.belsadex.tkbd.moudle.network.bean.FastBuyBean;
import com.belsadex.tkbd.presenter.FastBuyMainFrgPtr;
import com.belsadex.tkbd.ui.adapter.FastBuyDataAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IFastBuyFrgView;

import java.util.ArrayList;

public class FastBuyFragment extends BaseMVPFragment<FastBuyMainFrgPtr> implements IFastBuyFrgView, View.OnClickListener {


    private RecyclerView mRecycleView;
    private FastBuyDataAdapter fastBuyDataAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * hour_type is read once from the arguments in initData. min_id is the paging cursor, which
     * starts at "0" and is replaced by the server's value after each successful response.
     */
    private String hour_type, min_id;
    private ClassicsHeader classicsHeader;

    public FastBuyFragment() {

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_fast_buy_main, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Runs after initView because the response callback uses the refresh layout and the adapter
     * that initView creates.
     */
    private void initData() {
        hour_type = getArguments().getString("hour_type");
        min_id="0";
        mvpPresenter.loadFastBuy(hour_type, min_id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {

        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_fastbuy_rl);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_fastbuy_smf);
        classicsHeader = (ClassicsHeader) view.findViewById(R.id.frg_fastbuy_head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        fastBuyDataAdapter = new FastBuyDataAdapter(new ArrayList<>(), getContext());
        mRecycleView.setAdapter(fastBuyDataAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the cursor stored by the last response, so the new items are appended to
                // the end of the list.
                mvpPresenter.loadFastBuy(hour_type, min_id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sends cursor "0" again, so loadFastBuy replaces the list.
                min_id="0";
                mvpPresenter.loadFastBuy(hour_type, min_id);
            }
        });

    }

    @Override
    protected FastBuyMainFrgPtr createPresenter() {
        return new FastBuyMainFrgPtr(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadFastBuy(FastBuyBean fastBuyBean) {
        // Both indicators are finished, because one listener handles both refresh and load-more.
        // On a failed code the cursor is left unchanged, so the next load-more asks for the same
        // batch again.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (fastBuyBean.getCode()== Config.httpSuccesscode){
            // Cursor "0" asked for the first page: it replaces the list.
            if ("0".equals(min_id)) fastBuyDataAdapter.clearDataNoNotify();
            fastBuyDataAdapter.addMore(fastBuyBean.getData().getList());
            min_id=fastBuyBean.getData().getMin_id();
        }

    }
}
