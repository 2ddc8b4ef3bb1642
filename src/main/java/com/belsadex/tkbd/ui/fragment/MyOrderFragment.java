/*
 * Shows a paged order list for one of four platforms, chosen by the "platform" argument (1 to 4);
 * the "urole" role decides which presenter call is made. All four adapters are built, but only the
 * one matching platform is attached. Refresh, load-more, filter taps inside an adapter and the
 * public loadByUid/loadByall methods all change the shared page, status, time or fans_id fields
 * and then call initData, which picks the request. The presenter answers through the matching
 * load*OrderList callback, which stops the refresh indicators, hides the loading overlay, and then
 * replaces or appends rows depending on page.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.presenter.MyOrderFrgPtr;
import com.belsadex.tkbd.ui.adapter.JDOrderAdapter;
import com.belsadex.tkbd.ui.adapter.OrderAdapter;
import com.belsadex.tkbd.ui.adapter.PddOrderAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMyOrderFrgView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;
import com.belsadex.tkbd.vph.ui.adapter.VphOrderAdapter;

/**
 * 订单列表
 */
public class MyOrderFragment extends BaseMVPFragment<MyOrderFrgPtr> implements IMyOrderFrgView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    private OrderAdapter orderAdapter;
    private PddOrderAdapter pddOrderAdapter;
    private JDOrderAdapter jdOrderAdapter;
    private VphOrderAdapter vphOrderAdapter;

    /**
     * status and time are the filter values sent with every request. initView seeds them per
     * platform, and the adapter filter callbacks overwrite them.
     */
    private int status = 0;
    private int time = 1;
    /**
     * 1-based page index. Load-more increments it before requesting, and a failed later page steps
     * it back.
     */
    private int page = 1;
    private ImageView mImLoading;
    private RelativeLayout mRlLoading;

    private int platform;//平台 1淘宝 2拼多多 3京东 4唯品会
    /**
     * 0 means not yet set, and initView then reads it from the arguments; a non-zero value from an
     * earlier view creation is kept.
     */
    private int urole = 0;//角色
    private int type = 1;
    /**
     * Fan uid filter used only on the urole == 1 path. It is sent only when above 0, so both the
     * default 0 and the -1 set by loadByall send an empty string.
     */
    private int fans_id;//粉丝uid

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_myorders, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // urole defaults to 3 when the argument is missing; only urole 1 takes the fan-filtered
        // request path in initData.
        if (urole == 0) {
            urole = getArguments().getInt("urole", 3);
        }
        // A platform outside 1 to 4 (the default is 0) leaves status 0 and time 1, attaches no
        // adapter, and makes initData send nothing.
        platform = getArguments().getInt("platform", 0);
        switch (platform) {
            case 1:
                //淘宝
                status = 0;
                time = 1;
                break;
            // Platforms 2 to 4 start with status -2 instead of 0; time starts at 1 for every
            // platform.
            case 2:
                //拼多多
                status = -2;
                time = 1;
                break;
            case 3:
                //京东
                status = -2;
                time = 1;
                break;
            case 4:
                //唯品会
                status = -2;
                time = 1;
                break;
        }
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.at_orderList_srf);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mImLoading = (ImageView) view.findViewById(R.id.at_order_loading);
        mRlLoading = (RelativeLayout) view.findViewById(R.id.at_order_loadingRl);
        // The spinner starts at once, and whichever load callback runs hides the overlay that
        // holds it.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loadinganim);
        mImLoading.startAnimation(operatingAnim);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the attached platform's adapter before
                // the request, so the list is blank until the response arrives.
                page = 1;
                if (platform == 1) {
                    orderAdapter.clearAll();
                } else if (platform == 2) {
                    pddOrderAdapter.clearAll();
                } else if (platform == 3) {
                    jdOrderAdapter.clearAll();
                } else if (platform == 4) {
                    vphOrderAdapter.clearAll();
                }
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page. If that fails, the load callback decrements page again,
                // so a later load-more retries the same page.
                page++;
                initData();
            }
        });
        mRecycleView = (RecyclerView) view.findViewById(R.id.at_orderList_recyclerView);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager1);
        // Each adapter is built with an empty bean and the same role. Each ClickRadio callback
        // receives a new status and time filter, resets to page 1, clears its own adapter, shows
        // the loading overlay and reloads.
        orderAdapter = new OrderAdapter(new MyOrderListBean(), getContext(), new OrderAdapter.ClickRadio() {
            @Override
            public void click(int statuss, int times) {
                page = 1;
                orderAdapter.clearAll();
                status = statuss;
                time = times;
                mRlLoading.setVisibility(View.VISIBLE);
                orderAdapter.clearAll();
                initData();
            }
        }, urole, 0);

        pddOrderAdapter = new PddOrderAdapter(new PddOrderListBean(), getContext(), new PddOrderAdapter.ClickRadio() {
            @Override
            public void click(int statuss, int times) {
                page = 1;
                pddOrderAdapter.clearAll();
                status = statuss;
                time = times;
                mRlLoading.setVisibility(View.VISIBLE);
                pddOrderAdapter.clearAll();
                initData();
            }
        }, urole, 0);
        jdOrderAdapter = new JDOrderAdapter(new JDOrderListBean(), getContext(), new JDOrderAdapter.ClickRadio() {
            @Override
            public void click(int statuss, int times) {
                page = 1;
                jdOrderAdapter.clearAll();
                status = statuss;
                time = times;
                mRlLoading.setVisibility(View.VISIBLE);
                jdOrderAdapter.clearAll();
                initData();
            }
        }, urole, 0);
        vphOrderAdapter = new VphOrderAdapter(new VphOrderListBean(), getContext(), new VphOrderAdapter.ClickRadio() {
            @Override
            public void click(int statuss, int times) {
                page = 1;
                vphOrderAdapter.clearAll();
                status = statuss;
                time = times;
                mRlLoading.setVisibility(View.VISIBLE);
                vphOrderAdapter.clearAll();
                initData();
            }
        }, urole, 0);
        if (platform == 1) {
            // Only the adapter matching platform is attached; the other three are built regardless
            // but are not shown by this list.
            mRecycleView.setAdapter(orderAdapter);
        } else if (platform == 2) {
            mRecycleView.setAdapter(pddOrderAdapter);
        } else if (platform == 3) {
            mRecycleView.setAdapter(jdOrderAdapter);
        } else if (platform == 4) {
            mRecycleView.setAdapter(vphOrderAdapter);
        }
    }

    /**
     * Chooses the request from platform and role. Any urole other than 1 requests the buyer-side
     * list with page, status and time, while urole 1 requests the other list with an extra fan
     * filter string. For example, platform 3, urole 1 and fans_id 42 send loadJDTkOrderList(page,
     * 0, status, time, "42"). Every branch passes 0 as the second argument.
     */
    private void initData() {
        if (platform == 1) {
            //淘宝
            if (urole != 1) {
                mvpPresenter.loadTbBuyerOrderList(page, 0, status, time);
            } else {
                if (fans_id > 0) {
                    // fans_id + "" turns the uid into its decimal string, so 42 becomes "42".
                    mvpPresenter.loadTkOrderList(page, 0, status, time, fans_id + "");
                } else {
                    mvpPresenter.loadTkOrderList(page, 0, status, time, "");
                }
            }
        } else if (platform == 2) {
            //拼多多
            if (urole != 1) {
                mvpPresenter.loadPddTbBuyerOrderList(page, 0, status, time);
            } else {
                if (fans_id > 0) {
                    mvpPresenter.loadPddTkOrderList(page, 0, status, time, fans_id + "");
                } else {
                    mvpPresenter.loadPddTkOrderList(page, 0, status, time, "");
                }
            }
        } else if (platform == 3) {
            //京东
            if (urole != 1) {
                mvpPresenter.loadJDTbBuyerOrderList(page, 0, status, time);
            } else {
                if (fans_id > 0) {
                    mvpPresenter.loadJDTkOrderList(page, 0, status, time, fans_id + "");
                } else {
                    mvpPresenter.loadJDTkOrderList(page, 0, status, time, "");
                }
            }
        } else if (platform == 4) {
            //唯品会
            if (urole != 1) {
                mvpPresenter.loadVphTbBuyerOrderList(page, 0, status, time);
            } else {
                if (fans_id > 0) {
                    mvpPresenter.loadVphTkOrderList(page, 0, status, time, fans_id + "");
                } else {
                    mvpPresenter.loadVphTkOrderList(page, 0, status, time, "");
                }
            }
        }
    }

    @Override
    protected MyOrderFrgPtr createPresenter() {
        return new MyOrderFrgPtr(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadOrderList(MyOrderListBean bean) {
        // The indicators and the overlay are cleared first, on success and failure alike, so a
        // failed request does not leave the spinner running.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (bean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the adapter contents and later pages append. An empty first page
            // shows a "no more data" toast but still clears the list. A non-success code shows no
            // message and steps a later page back.
            if (page == 1) {
                if (bean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                orderAdapter.notifyData(bean);
            } else {
                orderAdapter.addMore(bean);
            }

        } else if (page > 1) {
            page--;
        }
    }


    @Override
    public void loadPddOrderList(PddOrderListBean bean) {
        // Same flow as loadOrderList, applied to the platform 2 adapter.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (bean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (bean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                pddOrderAdapter.notifyData(bean);
            } else {
                pddOrderAdapter.addMore(bean);
            }

        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void loadJDOrderList(JDOrderListBean bean) {
        // Same flow as loadOrderList, applied to the platform 3 adapter.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (bean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (bean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                jdOrderAdapter.notifyData(bean);
            } else {
                jdOrderAdapter.addMore(bean);
            }

        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void loadVphOrderList(VphOrderListBean bean) {
        // Same flow as loadOrderList, applied to the platform 4 adapter.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (bean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (bean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                vphOrderAdapter.notifyData(bean);
            } else {
                vphOrderAdapter.addMore(bean);
            }

        } else if (page > 1) {
            page--;
        }
    }

    /**
     * 根据uid请求订单数据
     *
     * @param uid
     */
    public void loadByUid(int uid) {
        // Resetting to page 1 is enough without clearing the adapter, because the page-1 response
        // replaces the adapter contents through notifyData. The uid only changes the request when
        // urole is 1.
        page = 1;
        fans_id = uid;
        mRlLoading.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * 清除uid条件
     */
    public void loadByall() {
        page = 1;
        // -1 fails the fans_id > 0 check in initData, so the request goes out with an empty fan
        // filter.
        fans_id = -1;
        mRlLoading.setVisibility(View.VISIBLE);
        initData();
    }

}
