/*
 * Searches orders by order number on one of four platforms chosen by the "platform" intent extra.
 * searchOrder picks the presenter call for that platform, and the answer returns through one of
 * four load callbacks, each of which closes the refresh indicators and the overlay. loadOrderList
 * updates the OrderSearchAdapter made in initView in place. The other three callbacks each build a
 * new adapter for their platform per answer and set it on the RecyclerView instead. The "urole"
 * extra is handed to every adapter.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.presenter.OrderSearchAtPtr;
import com.belsadex.tkbd.ui.adapter.JDSearchOrderAdapter;
import com.belsadex.tkbd.ui.adapter.OrderAdapter;
import com.belsadex.tkbd.ui.adapter.OrderSearchAdapter;
import com.belsadex.tkbd.ui.adapter.PddSearchOrderAdapter;
import com.belsadex.tkbd.ui.utils.SoftKeyboardUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IOrderSearchView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;
import com.belsadex.tkbd.vph.ui.adapter.VphSearchOrderAdapter;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends BaseMVPActivity<OrderSearchAtPtr> implements IOrderSearchView, View.OnClickListener {
    private ImageView mImBack;
    private EditText mEtContent;
    private TextView mEtSearch;
    private ImageView mImCancle;
    private RecyclerView mRecycleView;
    private OrderSearchAdapter orderAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Role passed to every adapter; initView reads it from the "urole" extra and falls back to 3
     * when the extra is missing. Starting at 0 is what makes initView read it.
     */
    private int urole = 0;
    private RelativeLayout mRlLoading;
    private ImageView mImLoading;
    private PddSearchOrderAdapter pddSearchOrderAdapter;
    private JDSearchOrderAdapter jdSearchOrderAdapter;
    private VphSearchOrderAdapter vphSearchOrderAdapter;
    /**
     * Picks the search call: 1 to 4 each map to one presenter method. 0, the default when the
     * extra is missing, or any other value sends nothing.
     */
    private int platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        platform = getIntent().getIntExtra("platform", 0);
        initView();
        initData();
    }

    @Override
    protected OrderSearchAtPtr createPresenter() {
        return new OrderSearchAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_searchorder_back:
                finish();
                break;
            case R.id.at_searchorder_tvsearch:
                // The load callbacks hide the overlay; searchOrder hides it when it sends nothing.
                mRlLoading.setVisibility(View.VISIBLE);
                searchOrder();
                break;
            case R.id.at_searchorder_imcancle:
                // Emptying the text also hides this icon through the TextWatcher's empty branch.
                mEtContent.setText("");
                break;
        }
    }

    private void initView() {
        if (urole == 0) {
            urole = getIntent().getIntExtra("urole", 3);
        }
        mImBack = findViewById(R.id.at_searchorder_back);
        mImBack.setOnClickListener(this);
        mImCancle = findViewById(R.id.at_searchorder_imcancle);
        mImCancle.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.at_searchorder_srf);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mImLoading = findViewById(R.id.at_searchorder_loading);
        mRlLoading = findViewById(R.id.at_searchorder_loadingRl);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loadinganim);
        mImLoading.startAnimation(animation);
        mRlLoading.setVisibility(View.GONE);
        mEtContent = findViewById(R.id.at_searchorder_ET);
        mEtSearch = findViewById(R.id.at_searchorder_tvsearch);
        mEtSearch.setOnClickListener(this);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only while there is text; INVISIBLE rather than GONE keeps the
            // icon's space in the layout.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImCancle.setVisibility(View.VISIBLE);
                } else {
                    mImCancle.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of Enter triggers, so one press sends one search. Returning
                // false lets the field handle the key as usual too.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    SoftKeyboardUtils.closeInoutDecorView(OrderSearchActivity.this);
                    mRlLoading.setVisibility(View.VISIBLE);
                    searchOrder();
                }
                return false;
            }
        });
        // A pull empties the OrderSearchAdapter made in initView before searching again. With
        // empty text, searchOrder ends the refresh itself, since no answer will come.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orderAdapter.clearAll();
                searchOrder();
            }
        });
        mRecycleView = findViewById(R.id.at_searchorder_recyclerView);
        LinearLayoutManager linearLayoutManaged = new LinearLayoutManager(this);
        linearLayoutManaged.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManaged);
        // Starts with an empty MyOrderListBean and a click callback that does nothing; urole is
        // read just above, so it is already set here.
        orderAdapter = new OrderSearchAdapter(new MyOrderListBean(), this, new OrderAdapter.ClickRadio() {
            @Override
            public void click(int posit, int what) {

            }
        }, urole, 0);
        mRecycleView.setAdapter(orderAdapter);
    }


    /**
     * Empty text shows a toast and sends nothing. Other text is sent as typed, without trimming.
     * When nothing is sent, no callback comes, so the overlay and the refresh end here.
     */
    public void searchOrder() {
        // A platform outside 1 to 4 ends here with no toast; the empty-text check repeats in each
        // branch below to show the toast.
        if ("".equals(mEtContent.getText().toString()) || platform < 1 || platform > 4) {
            mRlLoading.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
        }
        if (platform == 1) {
            if ("".equals(mEtContent.getText().toString())) {
                ToastUtils.showToast("请输入订单号");
            } else {
                mvpPresenter.loadTKOrderListSearch(mEtContent.getText().toString());
            }
        } else if (platform == 2) {
            if ("".equals(mEtContent.getText().toString())) {
                ToastUtils.showToast("请输入订单号");
            } else {
                mvpPresenter.loadPddTKOrderListSearch(mEtContent.getText().toString());
            }
        } else if (platform == 3) {
            if ("".equals(mEtContent.getText().toString())) {
                ToastUtils.showToast("请输入订单号");
            } else {
                mvpPresenter.loadJDTKOrderListSearch(mEtContent.getText().toString());
            }
        } else if (platform == 4) {
            if ("".equals(mEtContent.getText().toString())) {
                ToastUtils.showToast("请输入订单号");
            } else {
                mvpPresenter.loadVphTKOrderListSearch(mEtContent.getText().toString());
            }
        }
    }

    private void initData() {
    }

    @Override
    public void loadOrderList(MyOrderListBean orderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (orderListBean.getCode() == Config.httpSuccesscode) {
            if (orderListBean.getData().getList().size() == 0) {
                ToastUtils.showToast("没有更多数据");
            }
            orderAdapter.notifyData(orderListBean);
        }
    }

    @Override
    public void loadPddTKOrderListSearch(PddOrderListBean orderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        pddSearchOrderAdapter = new PddSearchOrderAdapter(orderListBean, this, new PddSearchOrderAdapter.ClickRadio() {
            @Override
            public void click(int posit, int what) {
            }
        }, urole);
        mRecycleView.setAdapter(pddSearchOrderAdapter);
    }

    @Override
    public void loadJDTKOrderListSearch(JDOrderListBean orderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        jdSearchOrderAdapter = new JDSearchOrderAdapter(orderListBean, this, new JDSearchOrderAdapter.ClickRadio() {
            @Override
            public void click(int posit, int what) {
            }
        }, urole);
        mRecycleView.setAdapter(jdSearchOrderAdapter);
    }

    @Override
    public void loadVphTKOrderListSearch(VphOrderListBean orderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        vphSearchOrderAdapter = new VphSearchOrderAdapter(orderListBean, this, new VphSearchOrderAdapter.ClickRadio() {
            @Override
            public void click(int posit, int what) {
            }
        }, urole);
        mRecycleView.setAdapter(vphSearchOrderAdapter);
    }
}
