/*
 * Shows a paged order list from OrderListFanliBean, filtered by a status tab and an order-time
 * choice. Every load goes through mvpPresenter.tbBuyerOrder with the page, status and time fields,
 * and each answer comes back to tbBuyerOrder. That callback replaces the list for page 1 and
 * appends for later pages. Pull-to-refresh, tab changes and time choices all reset page to 1,
 * while load-more advances it and a failed later page steps it back. A loading dialog covers the
 * first load, an overlay covers tab and time changes, and tbBuyerOrder hides both.
 */
package com.belsadex.tkbd.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.OrderListFanliBean;
import com.belsadex.tkbd.presenter.OrderFanliAtPtr;
import com.belsadex.tkbd.ui.adapter.OrderFanliAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IOrderFanliView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * View half of the pair with OrderFanliAtPtr: every listener below calls the presenter made in
 * createPresenter, and the presenter reports back through tbBuyerOrder.
 */
public class OrderFanLiActivity extends BaseMVPActivity<OrderFanliAtPtr> implements IOrderFanliView,View.OnClickListener {
    private ImageView mImBack;
    private RadioGroup mRg;
    private ImageView mImTime;
    private RecyclerView recyclerView;
    /**
     * Sent as a string; 1 means replace the list and anything higher means append. Load-more
     * raises it before the request and tbBuyerOrder lowers it again on failure, so a retry asks
     * for the same page.
     */
    private int page = 1;
    private PromptDialog mPromptDialog;
    /**
     * Status filter code sent with every request; onCheckedChanged sets it from the checked tab,
     * and it starts at the first tab's value.
     */
    private String status = "0";
    private OrderFanliAdapter orderFanliAdapter;
    /**
     * Order-time code, "1" to "6" as set by the time sheet. MyPromptButtom parses it with
     * Integer.parseInt to mark the current choice, so it must stay numeric.
     */
    private String time = "1";
    /**
     * The seven sheet buttons, rebuilt on each time-icon click so their colours follow the current
     * time; the shared listener walks this list to reset colours.
     */
    private List<MyPromptButtom> myPromptButtoms = new ArrayList<>();
    /**
     * Overlay shown for tab and time changes; it starts hidden and tbBuyerOrder hides it again.
     */
    private RelativeLayout mRlLoading;
    private ImageView mImLoading;
    private PromptDialog promptDialogLoading;
    /**
     * Empty-state view, shown only when a page-1 answer has no items.
     */
    private LinearLayout mllNoOrder;
    private SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fan_li);
        initView();
    }

    private void initView() {
        mllNoOrder = findViewById(R.id.at_orderFanli_noorder);
        mPromptDialog = new PromptDialog(this);
        promptDialogLoading = new PromptDialog(this);
        // Shown before the first request below and dismissed in tbBuyerOrder.
        promptDialogLoading.showLoading("加载中", false);
        mImBack = findViewById(R.id.at_orderFanli_back);
        mImBack.setOnClickListener(this);
        mImTime = findViewById(R.id.at_orderFanli_time);
        mImTime.setOnClickListener(this);
        mRg = findViewById(R.id.at_orderFanli_radiogroup);
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        mImLoading = findViewById(R.id.at_orderfanli_loading);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loadinganim);
        mImLoading.startAnimation(animation);
        mRlLoading = findViewById(R.id.at_orderfanli_loadingRl);
        mRlLoading.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.at_orderFanli_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout = findViewById(R.id.at_orderFanli_smartRefresh);
        // Pull-to-refresh starts over at page 1 with the current status and time; tbBuyerOrder
        // closes the refresh indicator.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.tbBuyerOrder("" + page, status, time, null);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; if the answer fails, tbBuyerOrder lowers it again.
                page++;
                mvpPresenter.tbBuyerOrder("" + page, status, time, null);
            }
        });
        // First load: page 1, the first tab's status, and null for time rather than the time
        // field.
        mvpPresenter.tbBuyerOrder("" + page, status, null, null);
        // Attached after the first radio button was checked above, so that initial check sends no
        // second request. A checked id outside the four cases keeps the previous status but still
        // reloads page 1.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                page = 1;
                switch (checkedId) {
                    case R.id.at_orderFanli_rb1:
                        status = "0";
                        break;
                    case R.id.at_orderFanli_rb2:
                        status = "12";
                        break;
                    case R.id.at_orderFanli_rb3:
                        status = "3";
                        break;
                    case R.id.at_orderFanli_rb4:
                        status = "13";
                        break;
                }
                // Stays visible until tbBuyerOrder handles the answer.
                mRlLoading.setVisibility(View.VISIBLE);
                mvpPresenter.tbBuyerOrder("" + page, status, time, null);
            }
        });
    }

    @Override
    protected OrderFanliAtPtr createPresenter() {
        return new OrderFanliAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_orderFanli_time:
                // A new listener and a new set of buttons are made on each click; the listener
                // paints every button in the normal colour, then the pressed one in the highlight
                // colour.
                PromptButtonListener promptButtonListener = new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        for (MyPromptButtom myPromptButtom : myPromptButtoms
                        ) {
                            myPromptButtom.setTextColor(Color.parseColor("#4889F4"));
                        }
                        button.setTextColor(Color.parseColor("#ea253b"));
                        // These labels must match the texts given at 168-174 exactly. "取消" returns
                        // before the request below, so page and time stay as they are.
                        switch (button.getText()) {
                            case "取消":
                                return;
                            // Each label resets page to 1 and sets its own time code, equal to the
                            // index its MyPromptButtom was built with, so the next opening
                            // highlights that label.
                            case "今天":
                                page = 1;
                                time = "1";
                                break;
                            case "昨天":
                                page = 1;
                                time = "2";
                                break;
                            case "近7天":
                                page = 1;
                                time = "3";
                                break;
                            case "近30天":
                                page = 1;
                                time = "4";
                                break;
                            case "本月":
                                page = 1;
                                time = "5";
                                break;
                            case "上月":
                                page = 1;
                                time = "6";
                                break;
                        }
                        mRlLoading.setVisibility(View.VISIBLE);
                        mvpPresenter.tbBuyerOrder("" + page, status, time, null);
                    }
                };
                // Cleared first so repeated clicks don't pile up buttons. Index 0 goes to the "取消"
                // entry, and since time only ever holds "1" to "6", that entry is never
                // highlighted.
                myPromptButtoms.clear();
                myPromptButtoms.add(new MyPromptButtom(0,"取消", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(6,"上月", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(5,"本月", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(4,"近30天", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(3,"近7天", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(2,"昨天", promptButtonListener));
                myPromptButtoms.add(new MyPromptButtom(1,"今天", promptButtonListener));
                // The seven buttons are passed in the order they were added, get(0) to get(6).
                mPromptDialog.showAlertSheet("下单时间", false, myPromptButtoms.get(0),
                        myPromptButtoms.get(1),
                        myPromptButtoms.get(2),
                        myPromptButtoms.get(3),
                        myPromptButtoms.get(4),
                        myPromptButtoms.get(5),
                        myPromptButtoms.get(6));
                break;
            case R.id.at_orderFanli_back:
                finish();
                break;
        }
    }
/**
 * Receives every list answer, whatever started it. It first closes the refresh and load-more
 * indicators, the overlay and the start-up dialog, then checks the code: on success, page 1 builds
 * a fresh adapter and later pages append through addMore; on failure, a page above 1 is stepped
 * back. A failed page 1 leaves the current list as it is.
 */
@Override
    public void tbBuyerOrder(OrderListFanliBean orderListBean) {

    smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        mRlLoading.setVisibility(View.GONE);
    if (promptDialogLoading!=null){
        promptDialogLoading.dismissImmediately();
    }
    if (orderListBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                // Only page-1 answers touch the empty view, so an empty later page neither shows
                // it nor clears the list; a null list counts as empty.
                if (orderListBean.getData().getList()==null||orderListBean.getData().getList().size()==0){
                    mllNoOrder.setVisibility(View.VISIBLE);
                }else {
                    mllNoOrder.setVisibility(View.GONE);
                }

                // A new adapter replaces the old one instead of updating it, which drops every
                // earlier page.
                orderFanliAdapter = new OrderFanliAdapter(orderListBean, this);
                recyclerView.setAdapter(orderFanliAdapter);
            } else {
                // Appending needs an adapter from an earlier page-1 success; without one, the page
                // is dropped.
                if (orderFanliAdapter!=null){
                    orderFanliAdapter.addMore(orderListBean);
                }
            }
        } else if (page > 1) {
            // Example: load-more from page 2 raises page to 3; if that answer fails, page returns
            // to 2, so the next load-more asks for 3 again.
            page--;
        }


    }

    /**
     * Sheet button that sets its colour when built: index is compared with the current time code.
     * For time "3", the "近7天" button (index 3) gets the highlight colour and every other button
     * the normal one.
     */
    class MyPromptButtom extends PromptButton {
        public MyPromptButtom(int index,String text, PromptButtonListener listener) {
            super(text, listener);
            if (Integer.parseInt(time)==index){
                setTextColor(Color.parseColor("#ea253b"));
            }else{
                setTextColor(Color.parseColor("#4889F4"));
            }
        }

        /**
         * Sets no colour of its own, unlike the constructor above.
         */
        public MyPromptButtom(String text, PromptButtonListener listener, boolean delyClick) {
            super(text, listener, delyClick);
        }

    }
}
