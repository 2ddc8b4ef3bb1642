/*
 * Shows a paged list of withdrawal requests filtered by one of four statuses, loaded through the
 * presenter's withdrawTk(status, page) and delivered back to withdrawTk(TKTixianBean). The status
 * and page fields are state shared by every request path: pull-to-refresh, a radio change,
 * onRestart and a 1001/1001 activity result all reset page to 1, while load-more raises it. When a
 * response arrives, page 1 builds a new adapter and a higher page appends to the existing one. A
 * failed load-more rolls page back. Tapping an item opens a confirmation dialog whose choice is
 * sent through handWithdraw, and that call's result is only toasted.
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
import com.belsadex.tkbd.moudle.network.Container;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.presenter.TKTixianAtPtr;
import com.belsadex.tkbd.ui.adapter.TkTixianAtAdapter;
import com.belsadex.tkbd.ui.dialog.AgreeTixianDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITkTixianAtView;

public class TkTiXianActivity extends BaseMVPActivity<TKTixianAtPtr> implements ITkTixianAtView, View.OnClickListener {
    private RadioGroup mRg;
    private RecyclerView mRecyclerView;
    private ImageView mImBack, mImQuestion;
    /**
     * Filter sent with every request, 0 to 3 matching the four radio buttons; 0 is the filter
     * before any button is checked.
     */
    private int status = 0;
    /**
     * One-based page of the latest request; its value when the response arrives decides between
     * replacing and appending the list.
     */
    private int page = 1;
    /**
     * Null until the first successful page-1 response; load-more checks it before advancing the
     * page.
     */
    private TkTixianAtAdapter tkTixianAtAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk_ti_xian);
        setShowDialog(false);
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.withdrawTk(status, page);
    }

    private void initView() {
        mRg = findViewById(R.id.at_tktixian_rg);
        mRecyclerView = findViewById(R.id.at_tkTixian_recyclerView);
        mImBack = findViewById(R.id.at_tktixian_imgback);
        mImQuestion = findViewById(R.id.at_tktixian_question);
        mImQuestion.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout = findViewById(R.id.at_tkTixian_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the response builds a new adapter instead of appending to the
                // old list.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request because withdrawTk reads the field to
                // decide whether to append. Without an adapter, page 1 is requested again.
                if (tkTixianAtAdapter != null) {
                    page++;
                }
                initData();
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each known button sets its status and restarts at page 1; any other id changes
                // nothing and sends no request.
                switch (i) {
                    case R.id.at_tktixian_rb1:
                        status = 0;
                        page = 1;
                        mvpPresenter.withdrawTk(status, page);
                        break;
                    case R.id.at_tktixian_rb2:
                        status = 1;
                        page = 1;
                        mvpPresenter.withdrawTk(status, page);
                        break;
                    case R.id.at_tktixian_rb3:
                        status = 2;
                        page = 1;
                        mvpPresenter.withdrawTk(status, page);
                        break;
                    case R.id.at_tktixian_rb4:
                        status = 3;
                        page = 1;
                        mvpPresenter.withdrawTk(status, page);
                        break;
                }
            }
        });
    }


    @Override
    protected void onRestart() {
        // Returning to this activity reloads page 1 of the current status, which replaces the
        // shown list.
        page = 1;
        mvpPresenter.withdrawTk(status, page);
        super.onRestart();
    }

    @Override
    protected TKTixianAtPtr createPresenter() {
        return new TKTixianAtPtr(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.at_tktixian_question:
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("url", Container.TXSM);
                intent.putExtra("title", "提现声明");
                startActivity(intent);
                break;
            case R.id.at_tktixian_imgback:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1001 with result code 1001 triggers a reload; every result still
        // reaches the superclass.
        if (requestCode == 1001&&resultCode == 1001){
            page = 1;
            mvpPresenter.withdrawTk(status, page);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void withdrawTk(TKTixianBean tkTixianBean) {
        // Both indicators are stopped before the outcome is checked, so a failed request does not
        // leave a spinner running.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (tkTixianBean.getCode() == Config.httpSuccesscode && tkTixianBean.getData() != null && !"".equals(tkTixianBean.getData())) {
            // page is read when the response arrives, not when the request was sent; e.g. after
            // load-more raised page to 3, the data goes to addMore.
            if (page == 1) {
                tkTixianAtAdapter = new TkTixianAtAdapter(tkTixianBean.getData(), this, new TkTixianAtAdapter.OnClickItemListner() {
                    @Override
                    public void clickItem(final TKTixianBean.DataBean dataBean) {
                        AgreeTixianDialog agreeTixianDialog = new AgreeTixianDialog();
                        agreeTixianDialog.setOnSureListener(new AgreeTixianDialog.OnSureListener() {
                            @Override
                            public void click(int status) {
                                // This status is the dialog's value, not the filter field; it is
                                // sent with the item's id and an empty string.
                                mvpPresenter.handWithdraw(dataBean.getId(), status, "");
                            }
                        });
                        agreeTixianDialog.setTitle("是否同意支付宝账号："+dataBean.getAccount_name()+"的"+dataBean.getAmount()+"元提现申请？");
                        agreeTixianDialog.show(getSupportFragmentManager(), "");

                    }
                });
                mRecyclerView.setAdapter(tkTixianAtAdapter);
            } else {
                tkTixianAtAdapter.addMore(tkTixianBean.getData());
            }
        } else if (page > 1) {
            // A failed load-more undoes its increment: with page 3 failing, page returns to 2, so
            // the next load-more asks for 3 again. A failed page-1 request keeps the old list.
            page--;
        }
    }

    @Override
    public void handWithdraw(UpAccountBean withdrawBean) {
        // The server message is shown whatever the outcome; the list is not reloaded after
        // handling a request.
        ToastUtils.showToast(withdrawBean.getMsg());

    }
}
