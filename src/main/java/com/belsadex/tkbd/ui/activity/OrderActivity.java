/*
 * Shows the user's orders in a two-page ViewPager, MyOrderFragment then FansOrderFragment, kept in
 * step with a two-button RadioGroup. A right-hand drawer lists agents fetched page by page through
 * the OrderAtPtr presenter. Search, pull-to-refresh and load-more all share the agentPage counter.
 * Picking an agent or tapping all filters whichever fragment is on screen. The urole extra decides
 * whether the drawer and order search icons are visible, and both fragments get the same urole and
 * platform arguments.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.presenter.OrderAtPtr;
import com.belsadex.tkbd.ui.adapter.OrderFrgAdapter;
import com.belsadex.tkbd.ui.adapter.OrderRightAdapter;
import com.belsadex.tkbd.ui.fragment.FansOrderFragment;
import com.belsadex.tkbd.ui.fragment.MyOrderFragment;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IOrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseMVPActivity<OrderAtPtr> implements IOrderView, View.OnClickListener {
    private ImageView mImBack, mTvAgent, mImSearch;
    private RadioGroup mRg;
    private TextView mTvAll;
    private ViewPager mViewPager;
    private MyOrderFragment myOrderFragment;
    private FansOrderFragment fansOrderFragment;
    private DrawerLayout mdrawLayout;
    private RecyclerView mRightRecycleView;
    private SmartRefreshLayout mRightSmart;
    private EditText editTextSearch;
    /**
     * Platform value from the Intent, passed to both fragments and to the order search screen.
     */
    private int platform;
    private OrderRightAdapter orderRightAdapter;
    /**
     * Zero means not yet read; initData then takes the urole extra, defaulting to 3 when it is
     * absent. Only role 1 shows the agent and search icons.
     */
    private int urole = 0;
    /**
     * Page number of the agent list, starting at 1. Search and refresh reset it, load-more
     * increments it, and a failed page above 1 is rolled back.
     */
    private int agentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();
        initData();
        // The first agent page, with an empty keyword, is requested for every role once the views
        // exist.
        mvpPresenter.loadMyAgent(agentPage, "");
    }

    private void initData() {
        platform = getIntent().getIntExtra("platform", 0);
        if (urole == 0) {
            urole = getIntent().getIntExtra("urole", 3);
        }
        if (urole == 1) {
            mImSearch.setVisibility(View.VISIBLE);
            mTvAgent.setVisibility(View.VISIBLE);
        } else {
            mImSearch.setVisibility(View.GONE);
            mTvAgent.setVisibility(View.GONE);
        }
        // Fragments are added in the same order as the radio buttons, because page index i is
        // mapped to radio child i.
        myOrderFragment = new MyOrderFragment();
        Bundle b = new Bundle();
        b.putInt("urole", urole);
        b.putInt("platform", platform);
        myOrderFragment.setArguments(b);
        fansOrderFragment = new FansOrderFragment();
        Bundle b1 = new Bundle();
        b1.putInt("urole", urole);
        b1.putInt("platform", platform);
        fansOrderFragment.setArguments(b1);
        List<Fragment> data = new ArrayList<>();
        data.add(myOrderFragment);
        data.add(fansOrderFragment);
        OrderFrgAdapter orderFrgAdapter = new OrderFrgAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(orderFrgAdapter);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.at_order_viewpager);
        editTextSearch = (EditText) findViewById(R.id.at_order_right_etsearch);
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action 3 starts a search: the keyboard is hidden and the list
                // restarts from page 1 with the typed keyword. Other actions return false, so
                // default handling continues.
                if (actionId == 3) {
                    hideKeyboard(editTextSearch);
                    agentPage = 1;
                    mvpPresenter.loadMyAgent(agentPage, editTextSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mRg = (RadioGroup) findViewById(R.id.at_orderList_radio_title);
        RadioButton rb1 = (RadioButton) mRg.getChildAt(0);
        rb1.setChecked(true);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 selects page 0 and rb2 page 1; onPageSelected does the reverse by checking
                // radio child i.
                switch (checkedId) {
                    case R.id.at_orderList_radio_rb1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.at_orderList_radio_rb2:
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                RadioButton rb = (RadioButton) mRg.getChildAt(i);
                rb.setChecked(true);
            }
        });
        mImBack = (ImageView) findViewById(R.id.at_order_back);
        mTvAll = (TextView) findViewById(R.id.at_order_rightTv_all);
        mTvAll.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mTvAgent = (ImageView) findViewById(R.id.at_orderList_im_agent);
        mImSearch = (ImageView) findViewById(R.id.at_orderList_tv_searchOrder);
        mImSearch.setOnClickListener(this);
        mTvAgent.setOnClickListener(this);
        mRightRecycleView = (RecyclerView) findViewById(R.id.at_order_right_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRightRecycleView.setLayoutManager(layoutManager);
        mRightSmart = (SmartRefreshLayout) findViewById(R.id.at_order_right_smart);
        mdrawLayout = (DrawerLayout) findViewById(R.id.at_order_drawlayout);
        // The drawer cannot be swiped open; it opens only from the agent icon and closes after a
        // choice.
        mdrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRightSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page with whatever keyword is currently in the
                // search box.
                agentPage++;
                mvpPresenter.loadMyAgent(agentPage, editTextSearch.getText().toString());
            }
        });
        mRightSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                agentPage = 1;
                mvpPresenter.loadMyAgent(agentPage, editTextSearch.getText().toString());
            }
        });
        LinearLayoutManager mmanager = new LinearLayoutManager(this);
        mmanager.setOrientation(LinearLayoutManager.VERTICAL);
    }


    @Override
    protected OrderAtPtr createPresenter() {
        return new OrderAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_orderList_im_agent:
                mdrawLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.at_orderList_tv_searchOrder:
                Intent intent1 = new Intent(this, OrderSearchActivity.class);
                intent1.putExtra("platform", platform);
                intent1.putExtra("urole", urole);
                startActivity(intent1);
                break;
            // all clears the agent filter on the visible fragment, then closes the drawer.
            case R.id.at_order_rightTv_all:
                if (mViewPager.getCurrentItem() == 0) {
                    myOrderFragment.loadByall();
                } else {
                    fansOrderFragment.loadByall();
                }
                mdrawLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.at_order_back:
                finish();
                break;
        }
    }

    @Override
    public void loadMyAgent(OrderRightSearchBean data) {
        mRightSmart.finishLoadMore();
        mRightSmart.finishRefresh();
        if (data.getCode() == Config.httpSuccesscode) {
            if (agentPage == 1) {
                orderRightAdapter = new OrderRightAdapter(data.getData(), this, new OrderRightAdapter.OnItemClickListener() {
                    @Override
                    public void click(int uid) {
                        // The chosen uid filters only the fragment currently shown in the pager.
                        if (mViewPager.getCurrentItem() == 0) {
                            myOrderFragment.loadByUid(uid);
                        } else {
                            fansOrderFragment.loadByUid(uid);
                        }
                        mdrawLayout.closeDrawer(Gravity.RIGHT);
                    }
                });
                mRightRecycleView.setAdapter(orderRightAdapter);
            } else {
                orderRightAdapter.addMore(data.getData());
            }
        } else {
            if (agentPage > 1) {
                agentPage--;
            }
            ToastUtils.showToast(data.getMsg());
        }
    }

    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v.
        InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
