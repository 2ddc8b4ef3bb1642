/*
 * Lists settlement records page by page in a pull-to-refresh list, filtered by a chosen agent and
 * month, with a right-side drawer that pages through the user's agents. The fields page, agent_uid
 * and month make up the query that initData sends, and each filter change resets page to 1 before
 * calling initData again. Replies arrive in loadSettleTk and loadMyAgent. Each reads page or
 * agentPage to decide between building a new adapter and appending, and steps the counter back on
 * failure so that page is asked for again.
 */
package com.belsadex.tkbd.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SettleTkBean;
import com.belsadex.tkbd.presenter.TkJiesuanAtPtr;
import com.belsadex.tkbd.ui.adapter.OrderRightAdapter;
import com.belsadex.tkbd.ui.adapter.SettleTkAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITkJieSuanView;

import java.util.Calendar;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 淘客结算明细界面
 */

public class TKJiesuanActivity extends BaseMVPActivity<TkJiesuanAtPtr> implements ITkJieSuanView , View.OnClickListener{

    /**
     * Shown by initData before each request and dismissed in loadSettleTk.
     */
    private PromptDialog promptDialog;
    private SmartRefreshLayout smartRefreshLayout;
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView, mRlAgents;
    private ImageView mImBack, mImAgent, mImMonth;
    private LinearLayout mllTkJiesuan;//暂无结算布局
    private SmartRefreshLayout mRightSmartRefreshLayout;
    private TextView mTvAllAgent;//全部合伙人

    private SettleTkAdapter settleTkAdapter;
    private OrderRightAdapter orderRightAdapter;
    private int page = 1;
    private int agent_uid = 0;//给个默认值0，代表是我的结算列表，不是查询代理的列表
    /**
     * Kept apart from page, so paging the drawer never moves the settlement list's position.
     */
    private int agentPage = 1;//右侧栏请求代理的页数
    /**
     * Null until a month is picked, so the first requests carry no month. After a pick it holds
     * the year and the unpadded month joined by a hyphen.
     */
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkjiesuan);

        mllTkJiesuan = findViewById(R.id.at_tkjiesuan_noJiesuan);
        mImBack = findViewById(R.id.at_TkJiesuan_back);
        drawerLayout = findViewById(R.id.at_TkJiesuan_drawlayout);
        mImAgent = findViewById(R.id.at_TkJiesuan_tv_agent);
        mImMonth = findViewById(R.id.at_TkJiesuan_tv_month);
        mImMonth.setOnClickListener(this);

        mRlAgents = findViewById(R.id.at_TkJiesuan_right_recycleview);
        mTvAllAgent = findViewById(R.id.at_TkJiesuan_rightTv_all);
        mTvAllAgent.setOnClickListener(this);

        mImAgent.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_TkJiesuan_srf);
        promptDialog = new PromptDialog(this);

        mRightSmartRefreshLayout = findViewById(R.id.at_tkjiesuan_right_smart);
        // In the drawer, load-more advances agentPage only once an adapter exists, otherwise page
        // 1 is asked for again; refresh restarts from 1.
        mRightSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (orderRightAdapter != null) {
                    agentPage++;
                }
                mvpPresenter.loadMyAgent(agentPage,"");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                agentPage = 1;
                mvpPresenter.loadMyAgent(agentPage,"");
            }
        });

        // The agent list is requested once at startup, separately from the settlement list.
        mvpPresenter.loadMyAgent(agentPage,"");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page first so that loadSettleTk replaces the adapter instead of
                // appending.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, because loadSettleTk reads it to choose
                // between append and replace. Without an adapter, page 1 is requested again.
                if (settleTkAdapter != null) {
                    page++;
                }
                initData();
            }
        });
        recyclerView = findViewById(R.id.at_TkJiesuan_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //右侧栏
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRlAgents.setLayoutManager(linearLayoutManager2);


        mImBack.setOnClickListener(this);
        // The first settlement request uses page 1, agent_uid 0 and a null month.
        initData();
    }

    private void initData() {
        // The dialog is dismissed by loadSettleTk whatever the result code.
        promptDialog.showLoading("加载中",false);
        mvpPresenter.loadSettleTk(page, agent_uid, month);
    }

    @Override
    protected TkJiesuanAtPtr createPresenter() {
        return new TkJiesuanAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_TkJiesuan_back:
                this.finish();
                break;

            case R.id.at_TkJiesuan_tv_agent:

                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.at_TkJiesuan_rightTv_all:
                // Clears the agent filter but keeps any chosen month.
                page = 1;
                agent_uid = 0;//我的结算
                initData();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.at_TkJiesuan_tv_month:
                // The picker opens on today's year and month; the day is ignored because its
                // spinner is hidden.
                Calendar myCalendar = Calendar.getInstance();
                int myear = myCalendar.get(Calendar.YEAR);
                int mmonth = myCalendar.get(Calendar.MONTH);
                int mday = myCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog myDatePickerDialog = new DatePickerDialog(new ContextThemeWrapper(this,
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        month = month+1; //DatePicker.getMonth()得到的月份要比现实中的月份少1，所以在这里增加1
                        // For example, month index 2 becomes 3 after the shift, so the field holds
                        // the year, a hyphen and "3", with no zero padding.
                        TKJiesuanActivity.this.month = year+"-"+month;
                        // agent_uid is left as it is, so the month and agent filters combine.
                        page = 1;
                        initData();
                    }
                },myear, mmonth, mday){
                    //这是将日期选择器中的日去掉的方法
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Looks up the framework's picker container by resource name; if the id is
                        // not found, the dialog layout stays unchanged.
                        LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                        if(mSpinners!=null){
                            NumberPicker mMonthSpinner = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                            NumberPicker mYearSpinner = (NumberPicker)findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                            // The container is rebuilt with year before month; a spinner that was
                            // not found is left out.
                            mSpinners.removeAllViews();
                            if(mYearSpinner!=null){
                                mSpinners.addView(mYearSpinner);
                            }
                            if(mMonthSpinner!=null){
                                mSpinners.addView(mMonthSpinner);
                            }
                        }

                        // Also hides the day spinner when the container lookup failed and the
                        // layout was not rebuilt.
                        View daySpinner = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                        if (daySpinner != null) {
                            daySpinner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                    }


                };

                myDatePickerDialog.show();
                break;
        }
    }

    @Override
    public void loadSettleTk(SettleTkBean result) {
        // Both indicators are finished for every reply, because the same callback answers both
        // refresh and load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if(promptDialog!=null){
            promptDialog.dismissImmediately();
        }

        if(result.getCode() == Config.httpSuccesscode ) {
            // Page 1 replaces the adapter and shows or hides the empty-state layout; later pages
            // append to the existing adapter.
            if(page == 1) {
                if(result.getData() == null || result.getData().size() == 0) {
                    mllTkJiesuan.setVisibility(View.VISIBLE);
                } else {
                    mllTkJiesuan.setVisibility(View.GONE);
                }
                settleTkAdapter = new SettleTkAdapter(result.getData(),TKJiesuanActivity.this);
                recyclerView.setAdapter(settleTkAdapter);
            } else {
                settleTkAdapter.addMore(result.getData());
            }
        } else {
            ToastUtils.showToast(result.getMsg());
            // Steps page back so the next load-more asks for the failed page again; for example, a
            // failed page 3 leaves page at 2, and the next load-more requests 3.
            if (page > 1) {
                page--;
            }
        }

    }

    @Override
    public void loadMyAgent(OrderRightSearchBean result) {
        mRightSmartRefreshLayout.finishLoadMore();
        mRightSmartRefreshLayout.finishRefresh();
        if(result.getCode() == Config.httpSuccesscode) {
            // On page 1 a new adapter is built; its item click switches the settlement list to
            // that agent.
            if(agentPage == 1) {
                orderRightAdapter = new OrderRightAdapter(result.getData(),TKJiesuanActivity.this,
                        new OrderRightAdapter.OnItemClickListener() {
                            @Override
                            public void click(int uid) {
                                // Clears the old list at once and resets page so that the reply
                                // replaces rather than appends; agent_uid must be set before
                                // initData, which reads it.
                                page = 1;
                                if(settleTkAdapter != null) {
                                    settleTkAdapter.clearAll();
                                }
                                agent_uid = uid;
                                drawerLayout.closeDrawer(Gravity.RIGHT);
                                initData();
                            }
                        });
                mRlAgents.setAdapter(orderRightAdapter);
            } else {
                orderRightAdapter.addMore(result.getData());
            }
        } else {
            ToastUtils.showToast(result.getMsg());
            // Same rollback as in the settlement list, applied to agentPage.
            if (agentPage > 1) {
                agentPage--;
            }
        }

    }
}
