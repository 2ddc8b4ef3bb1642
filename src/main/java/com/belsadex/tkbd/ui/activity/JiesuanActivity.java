/*
 * Shows a paged, vertical list of settlement records. The page field holds the page last
 * requested: refresh sets it to 1, load-more increments it, and both send it to the presenter,
 * whose answer arrives in loadSettles. A page-1 answer replaces the list and toggles an
 * empty-state layout, while later pages are appended to it.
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
import com.belsadex.tkbd.presenter.JieSuanAtPtr;
import com.belsadex.tkbd.ui.adapter.JiesuanAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IJieSuanView;

import java.util.ArrayList;

public class JiesuanActivity extends BaseMVPActivity<JieSuanAtPtr> implements IJieSuanView, View.OnClickListener {
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private JiesuanAdapter jiesuanAdapter;

    /**
     * Page numbers start at 1. The value is changed before each request, so loadSettles reads it
     * to tell a first-page answer from a later one.
     */
    private int page = 1;
    private LinearLayout mllJiesuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiesuan);

        initView();
        initData();

    }

    private void initData() {
        mvpPresenter.loadSettles(page);
    }

    private void initView() {
        // Empty-state layout, shown only when page 1 comes back with no records.
        mllJiesuan = findViewById(R.id.at_jiesuan_noJiesuan);
        mImBack = findViewById(R.id.at_jiesuan_back);
        mImBack.setOnClickListener(this);

        smartRefreshLayout = findViewById(R.id.at_jiesuan_srf);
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
                // The page is incremented before the request, for example from 2 to 3, so the
                // answer is handled as page 3. loadSettles steps it back if the request fails.
                page++;
                initData();
            }
        });

        mRecycleView = findViewById(R.id.at_jiesuan_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        jiesuanAdapter = new JiesuanAdapter(new ArrayList<>(), JiesuanActivity.this);
        mRecycleView.setAdapter(jiesuanAdapter);
    }

    @Override
    protected JieSuanAtPtr createPresenter() {
        return new JieSuanAtPtr(JiesuanActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_jiesuan_back:
                finish();
                break;

        }
    }

    @Override
    public void loadSettles(SettleBean bean) {
        // Both spinners stop before the result is checked, whichever gesture triggered the call.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // A refresh answer replaces all items through notifyOne. An empty later page is
            // appended as it is and leaves page advanced, so the next load-more asks for the page
            // after it.
            if (page == 1) {
                if (bean.getData() == null || bean.getData().size() == 0) {
                    mllJiesuan.setVisibility(View.VISIBLE);
                }else {
                    mllJiesuan.setVisibility(View.GONE);
                }
                jiesuanAdapter.notifyOne(bean.getData());
            } else {
                jiesuanAdapter.addMore(bean.getData());
            }
        } else {
            // On a non-success code the server message is shown, and a failed load-more steps page
            // back so the next load-more asks for the same page again.
            ToastUtils.showToast(bean.getMsg());
            if (page > 1) {
                page--;
            }
        }

    }
}
