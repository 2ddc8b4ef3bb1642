/*
 * Shows a paged, pull-to-refresh list of favourite goods and lets the user add any of them as a
 * subsidised product. Refresh and load-more both go through the presenter's
 * loadsubsidyFavoriteGoods, and the shared page field decides whether a response replaces the list
 * or is appended. A tap on an item's add action calls addSubsidyGoods. The item id comes back with
 * the result so the adapter can be told which item to update. The loading dialog is opened before
 * requests and closed only in the two view callbacks.
 */
package com.belsadex.tkbd.subsidy.ui.activity;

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
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidyInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidySuccessBean;
import com.belsadex.tkbd.subsidy.presenter.AddSubsidyListAtPtr;
import com.belsadex.tkbd.subsidy.ui.adapter.AddSubsidyListAdapter;
import com.belsadex.tkbd.subsidy.view.IAddSubsidyListView;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class AddSubsidyListActivity extends BaseMVPActivity<AddSubsidyListAtPtr> implements IAddSubsidyListView, View.OnClickListener {

    private ImageView mImBack;
    private RecyclerView recyclerView;
    private AddSubsidyListAdapter addSubsidyListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * This is the page that was last requested. It is raised before a load-more and lowered again
     * if that load fails, so it only moves forward on success.
     */
    private int page = 1;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsubsidy_list);
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.loadsubsidyFavoriteGoods(page);
    }

    private void initView() {
        mImBack = findViewById(R.id.at_addsubsidylist_imgback);
        promptDialog = new PromptDialog(this);
        // The loading dialog is shown here, before initData sends the first request. It closes in
        // loadAddSubsidyLsitinfo.
        promptDialog.showLoading("加载中",false);
        smartRefreshLayout = findViewById(R.id.at_addsubsidylist_smf);
        recyclerView = findViewById(R.id.at_addsubsidylist_recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addSubsidyListAdapter = new AddSubsidyListAdapter(new ArrayList(), this);
        recyclerView.setAdapter(addSubsidyListAdapter);
        addSubsidyListAdapter.setOnclickListener(new AddSubsidyListAdapter.OnclickListener() {
            @Override
            public void onClickAddItem(String item_id, String platform) {
                // The dialog stays up until addSubsidyGoods is called back. The presenter does not
                // call back on a request error.
                promptDialog.showLoading("添加中",false);
                mvpPresenter.addSubsidyGoods(item_id, platform);
            }
        });

        mImBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and loadAddSubsidyLsitinfo rolls it back
                // if the response code is not success.
                page++;
                mvpPresenter.loadsubsidyFavoriteGoods(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of adding to
                // it.
                page = 1;
                mvpPresenter.loadsubsidyFavoriteGoods(page);
            }
        });
    }

    @Override
    protected AddSubsidyListAtPtr createPresenter() {
        return new AddSubsidyListAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.at_addsubsidylist_imgback) {
            finish();
        }
    }

    @Override
    public void loadAddSubsidyLsitinfo(AddSubsidyInfoBean bean) {
        promptDialog.dismissImmediately();
        // Both finish calls run on every response, because the callback cannot tell whether a
        // refresh or a load-more started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (bean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the adapter data through notifyOne, and any later page is appended
            // with addMore.
            if (page == 1) {
                addSubsidyListAdapter.notifyOne(bean.getData());
            } else {
                addSubsidyListAdapter.addMore(bean.getData());
            }
        } else if (page > 1) {
            // Example: a load-more raises page from 2 to 3 and gets an error code, so page drops
            // back to 2 and the next load-more asks for 3 again. A failed page 1 stays at 1.
            page--;
        }
    }

    @Override
    public void addSubsidyGoods(AddSubsidySuccessBean bean, String item_id) {
        promptDialog.dismissImmediately();
        if (bean.getCode() == Config.httpSuccesscode) {
            ToastUtils.showToast("添加成功");
            // This uses the item_id that the presenter sent back, not data from the bean, to pick
            // which item the adapter updates.
            addSubsidyListAdapter.notifyOneAdd(item_id);
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
