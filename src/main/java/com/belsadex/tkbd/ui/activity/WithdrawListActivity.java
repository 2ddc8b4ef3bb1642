/*
 * Shows the user's withdrawal records page by page, filtered by status, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. The fields status and page are the shared query
 * state. Refresh, a filter change, and a return with request code 1001 or 1002 reset page to 1;
 * load-more increments it. Every path then calls the presenter's withdrawTk with the current pair.
 * Results arrive in the view callback withdrawTk, which builds a fresh adapter for page 1, appends
 * for later pages, and steps page back when a later page brings no usable data.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.presenter.WithDrawListAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IWithDrawListAtView;

public class WithdrawListActivity extends BaseMVPActivity<WithDrawListAtPtr> implements IWithDrawListAtView,View.OnClickListener{

    private RecyclerView mRecyclerView;
    private WithDrawListAtAdapter withDrawListAtAdapter;
    private RadioGroup mRg;
    private ImageView mImBack;

    /**
     * Filter sent with every request: 0 for the first radio button and 1, 2, 3 for the other
     * three.
     */
    private int status = 0;
    /**
     * Page numbers start at 1; whenever this is 1 at callback time, the result replaces the list
     * instead of being appended.
     */
    private  int page = 1;

    private SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);
        // Must run before initData, because the result callback uses smartRefreshLayout and
        // mRecyclerView, which are only assigned here.
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.withdrawTk(status,page);//请求提现记录
    }

    private void initView() {
        mRg = findViewById(R.id.at_withdrawList_rg);
        mRecyclerView = findViewById(R.id.at_withdrawList_recyclerView);
        mImBack = findViewById(R.id.at_withdrawList_imgback);
        mImBack.setOnClickListener(this);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(ll);

        smartRefreshLayout =  this.findViewById(R.id.at_withdrawList_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before requesting makes the callback create a new adapter instead
                // of appending.
                page = 1;
                initData();
            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If that page fails or returns null data, the
                // callback undoes the step: a failed page 3 leaves page at 2, so the next
                // load-more asks for 3 again.
                page += 1;

                initData();
            }
        });

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                // Each button stores its filter and restarts at page 1, so the answer replaces the
                // rows of the previous filter rather than being added to them.
                switch (position){
                    case R.id.at_withdrawList_rb1:
                        status = 0;
                        page = 1;
                        mvpPresenter.withdrawTk(0,page);
                        break;
                    case R.id.at_withdrawList_rb2:
                        status = 1;
                        page = 1;
                        mvpPresenter.withdrawTk(1,page);
                        break;
                    case R.id.at_withdrawList_rb3:
                        status = 2;
                        page = 1;
                        mvpPresenter.withdrawTk(2,page);
                        break;
                    case R.id.at_withdrawList_rb4:
                        status = 3;
                        page = 1;
                        mvpPresenter.withdrawTk(3,page);
                        break;
                }
            }
        });
    }

    @Override
    protected WithDrawListAtPtr createPresenter() {
        return new WithDrawListAtPtr(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.at_withdrawList_imgback){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any return with code 1002 (the adapter's detail screen) or 1001 reloads page 1 of the
        // current filter, whatever resultCode the child set.
        if( requestCode == 1002 || requestCode == 1001){
            page = 1;
            mvpPresenter.withdrawTk(status,page);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void withdrawTk(TKTixianBean tktixianBean) {
        // Both indicators are stopped first, on success and failure alike, so neither the refresh
        // header nor the load-more footer stays spinning.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if(tktixianBean.getCode() == Config.httpSuccesscode
                && tktixianBean.getData() != null && !"".equals(tktixianBean.getData())){
            // Page 1 replaces both adapter and list. The null check also covers a later page whose
            // response arrives before any adapter exists, which then becomes the initial list.
            if(page == 1 || withDrawListAtAdapter == null){
                withDrawListAtAdapter = new WithDrawListAtAdapter(tktixianBean.getData(),this, new WithDrawListAtAdapter.OnClickItemListner() {
                    @Override
                    public void clickItem(TKTixianBean.DataBean dataBean) {

                    }
                });
                mRecyclerView.setAdapter(withDrawListAtAdapter);
            }else{
                withDrawListAtAdapter.addMore(tktixianBean.getData());
            }

        } else if (page > 1) {
            page--;
        }
    }

}
