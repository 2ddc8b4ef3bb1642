/*
 * Paged list of points records with pull-to-refresh and load-more. The page field holds the page
 * that was requested last. A refresh sets it to 1, load-more adds 1, and the callback uses it to
 * choose between replacing and appending rows. A failed page above 1 is rolled back. The loading
 * overlay is shown once, when the screen is built.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.PointsRecordBean;
import com.belsadex.tkbd.presenter.PointsRecordAtPtr;
import com.belsadex.tkbd.ui.adapter.PointsRecordAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IPointsRecordView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class PointsRecordActivity extends BaseMVPActivity<PointsRecordAtPtr> implements IPointsRecordView, View.OnClickListener {

    private ImageView mImBack;
    /**
     * Shared by the listener and the callback. The callback reads page when the reply arrives, not
     * the page that was sent, so it works only when one request is in flight at a time.
     */
    private int page = 1;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    private PromptDialog promptDialog;
    private PointsRecordAdapter pointsRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_record);
        initView();
        initData();

    }

    private void initData() {
        // On first call page is still 1, so the first reply goes down the page-1 branch.
        mvpPresenter.loadPointsRecords(page);

    }

    private void initView() {
        mImBack = findViewById(R.id.at_points_record_imgback);
        promptDialog = new PromptDialog(this);
        // Shown with empty text before the first request. Every response closes it, even though
        // later requests never reopen it.
        promptDialog.showLoading("", false);
        mImBack.setOnClickListener(this);
        mRecycleView = findViewById(R.id.at_points_record_recycleView);
        smartRefreshLayout = findViewById(R.id.at_points_record_smf);

        pointsRecordAdapter = new PointsRecordAdapter(new ArrayList<>(), this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the response arrives and is rolled back if that
                // page comes back with an error code or null data.
                page++;
                mvpPresenter.loadPointsRecords(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes the reply take the page-1 branch instead of
                // appending.
                page = 1;
                mvpPresenter.loadPointsRecords(page);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(pointsRecordAdapter);
    }

    @Override
    protected PointsRecordAtPtr createPresenter() {
        return new PointsRecordAtPtr(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.at_points_record_imgback:
                finish();
                break;
        }

    }

    @Override
    public void loadPointsRecords(PointsRecordBean pointsRecordBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        promptDialog.dismissImmediately();
        // Success needs both the success code and non-null data. Anything else is handled as a
        // failure.
        if (pointsRecordBean.getCode() == Config.httpSuccesscode && pointsRecordBean.getData() != null) {
            if (page == 1) {
                // Page 1 is handed to notifyOne, and every later page is appended with addMore.
                pointsRecordAdapter.notifyOne(pointsRecordBean.getData());
            } else {
                pointsRecordAdapter.addMore(pointsRecordBean.getData());
            }
        } else if (page > 1) {
            page--;
        }
    }
}
