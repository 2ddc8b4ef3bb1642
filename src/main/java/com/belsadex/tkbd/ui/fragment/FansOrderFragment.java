/*
 * Shows a paged, pull-to-refresh list of orders for one of four platforms, chosen by the
 * "platform" fragment argument. initView sets the default status and time filters, builds all four
 * adapters and attaches only the one for that platform. initData then asks FansOrderFrgPtr for the
 * current page, status, time and fans_id through a call picked by platform and role. The presenter
 * answers through the matching load*OrderList callback, which stops the spinners, hides the
 * loading overlay and either replaces the rows (page 1) or appends them. The refresh listener, the
 * adapter filter callbacks, loadByUid and loadByall each reset these shared fields and then call
 * initData again.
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
import com.belsadex.tkbd.presenter.FansOrderFrgPtr;
import com.belsadex.tkbd.ui.adapter.JDOrderAdapter;
import com.belsadex.tkbd.ui.adapter.OrderAdapter;
import com.belsadex.tkbd.ui.adapter.PddOrderAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IFansOrderFrgView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;
import com.belsadex.tkbd.vph.ui.adapter.VphOrderAdapter;

public class FansOrderFragment extends BaseMVPFragment<FansOrderFrgPtr> implements IFansOrderFrgView, View.OnClickListener {


    private SmartRefreshLayout smartRefreshLayout;
    private ImageView mImLoading;
    private RelativeLayout mRlLoading;

    private VphOrderAdapter vphOrderAdapter;
    private JDOrderAdapter jdOrderAdapter;
    private PddOrderAdapter pddOrderAdapter;
    private OrderAdapter orderAdapter;

    private RecyclerView mRecycleView;
    /**
     * Status filter sent with every request. initView sets it to 0 for platform 1 and to -2 for
     * the other three, and the adapters' filter callbacks overwrite it.
     */
    private int status = 0;
    /**
     * Time filter sent with every request. It starts at 1 and is changed only by the adapters'
     * filter callbacks.
     */
    private int time = 1;
    /**
     * One-based page number. The value 1 makes the load callbacks replace the rows through
     * notifyData, and any higher value makes them append through addMore.
     */
    private int page=1;
    /**
     * Role read from the arguments. Role 1 makes initData use the Tk calls, which take a fans id;
     * any other role uses the buyer calls.
     */
    private int urole=0;
    private int platform;
    /**
     * Id used to filter the Tk calls. A value above 0 is sent as its decimal string, and 0 or the
     * -1 set by loadByall sends an empty string.
     */
    private int fans_id;

    public FansOrderFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_myorders, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // Reads the role from the arguments only while it is still 0, with 3 as the default when
        // the key is missing. A role already set survives when the view is recreated.
        // getArguments() must not be null here.
        if (urole==0) {
            urole = getArguments().getInt("urole", 3);
        }
        // platform: 1 Taobao, 2 Pdd, 3 JD, 4 Vph
        platform = getArguments().getInt("platform");
        // A platform outside 1 to 4 keeps the current status and time, and it also leaves the list
        // below without an adapter.
        switch (platform)
        {
            case 1:
                status = 0;
                time = 1;
                break;
            case 2:
                status = -2;
                time = 1;
                break;
            case 3:
                status = -2;
                time = 1;
                break;
            case 4:
                status = -2;
                time = 1;
                break;
        }
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.at_orderList_srf);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mImLoading = (ImageView) view.findViewById(R.id.at_order_loading);
        mRlLoading = (RelativeLayout) view.findViewById(R.id.at_order_loadingRl);
        // The overlay image spins from the moment the view is built. Any load callback hides the
        // overlay when the first response arrives.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loadinganim);
        mImLoading.startAnimation(animation);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-to-refresh starts again from page 1, so the response goes through the
                // replace branch of the callbacks. Clearing the adapters first keeps stale rows
                // from showing while the request is in flight.
                page=1;
                pddOrderAdapter.clearAll();
                jdOrderAdapter.clearAll();
                vphOrderAdapter.clearAll();
                 initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the same filters. For example, after page
                // 2 has loaded, pulling up requests page 3, and its rows are appended.
                page=page+1;
                initData();
            }
        });
        mRecycleView = (RecyclerView) view.findViewById(R.id.at_orderList_recyclerView);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager1);
          // The ClickRadio callback receives the status and time the adapter reports. It stores
          // them, resets to page 1, shows the overlay and reloads, so the new filter replaces the
          // list.
          orderAdapter = new OrderAdapter(new MyOrderListBean(), getContext(), new OrderAdapter.ClickRadio() {
            @Override
            public void click(int status, int time) {
                page=1;
                pddOrderAdapter.clearAll();
                jdOrderAdapter.clearAll();
                vphOrderAdapter.clearAll();
                FansOrderFragment.this.status = status;
                FansOrderFragment.this.time = time;
                mRlLoading.setVisibility(View.VISIBLE);
                initData();
            }
        },urole,1);
          // Same filter flow as above for the platform 2 list. It clears only its own adapter
          // before reloading.
          pddOrderAdapter = new PddOrderAdapter(new PddOrderListBean(), getContext(), new PddOrderAdapter.ClickRadio() {
            @Override
            public void click(int status, int time) {
                page=1;
                pddOrderAdapter.clearAll();
                FansOrderFragment.this.status = status;
                FansOrderFragment.this.time = time;
                mRlLoading.setVisibility(View.VISIBLE);
                pddOrderAdapter.clearAll();
                initData();
            }
        },urole,1);
        // Same filter flow for the platform 3 list, clearing only the JD adapter.
        jdOrderAdapter = new JDOrderAdapter(new JDOrderListBean(), getContext(), new JDOrderAdapter.ClickRadio() {
            @Override
            public void click(int status, int time) {
                page=1;
                jdOrderAdapter.clearAll();
                FansOrderFragment.this.status = status;
                FansOrderFragment.this.time = time;
                mRlLoading.setVisibility(View.VISIBLE);
                jdOrderAdapter.clearAll();
                initData();
            }
        },urole,1);
        // Same filter flow for the platform 4 list, clearing only the Vph adapter.
        vphOrderAdapter = new VphOrderAdapter(new VphOrderListBean(), getContext(), new VphOrderAdapter.ClickRadio() {
            @Override
            public void click(int status, int time) {
                page=1;
                vphOrderAdapter.clearAll();
                FansOrderFragment.this.status = status;
                FansOrderFragment.this.time = time;
                mRlLoading.setVisibility(View.VISIBLE);
                vphOrderAdapter.clearAll();
                initData();
            }
        },urole,1);

        // Only the adapter for the current platform is attached. The other three are still built
        // because the refresh listener and the filter callbacks call clearAll on them, and a null
        // adapter there would throw.
        if (platform ==1)
        mRecycleView.setAdapter(orderAdapter);
         else if (platform ==2)
        mRecycleView.setAdapter(pddOrderAdapter);
        else if (platform ==3)
            mRecycleView.setAdapter(jdOrderAdapter);
        else if (platform ==4)
            mRecycleView.setAdapter(vphOrderAdapter);
    }

    /**
     * Picks one of eight presenter calls from platform and urole. For example, with platform 3,
     * urole 1 and fans_id 25, it calls loadJDTkOrderList(page, 1, status, time, "25"). With urole
     * 3 it calls loadJDTbBuyerOrderList, which takes no id.
     */
    private void initData() {

         if (platform ==1){
             if (urole != 1) {
                 mvpPresenter.loadTbBuyerOrderList(page, 1, status, time);
             } else {

                 if (fans_id>0){
                     mvpPresenter.loadTkOrderList(page, 1, status, time,""+fans_id);
                 }else {
                     mvpPresenter.loadTkOrderList(page, 1, status, time,"");
                 }

             }
         }else if (platform ==2){
             if (urole != 1) {
                 mvpPresenter.loadPddTbBuyerOrderList(page, 1, status, time);
             } else {

                 if (fans_id>0){
                     mvpPresenter.loadPddTkOrderList(page, 1, status, time,""+fans_id);
                 }else {
                     mvpPresenter.loadPddTkOrderList(page, 1, status, time,"");
                 }
             }
         }else if (platform ==3){
             if (urole != 1) {
                 mvpPresenter.loadJDTbBuyerOrderList(page, 1, status, time);
             } else {

                 if (fans_id>0){
                     mvpPresenter.loadJDTkOrderList(page, 1, status, time,""+fans_id);
                 }else {
                     mvpPresenter.loadJDTkOrderList(page, 1, status, time,"");
                 }

             }
         }else if (platform ==4){
             if (urole != 1) {
                 mvpPresenter.loadVphTbBuyerOrderList(page, 1, status, time);
             } else {

                 if (fans_id>0){
                     mvpPresenter.loadVphTkOrderList(page, 1, status, time,""+fans_id);
                 }else {
                     mvpPresenter.loadVphTkOrderList(page, 1, status, time,"");
                 }

             }
         }

    }

    @Override
    protected FansOrderFrgPtr createPresenter() {
        return new FansOrderFrgPtr(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both the load-more and refresh indicators are finished, because either one may have started
     * this request. If the response code is not the success code, the rows stay as they are. On
     * page 1, the list from getData() is read without a null check, and an empty list also shows a
     * toast.
     */
    @Override
    public void loadOrderList(MyOrderListBean myOrderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (myOrderListBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (myOrderListBean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                orderAdapter.notifyData(myOrderListBean);
            } else {
                orderAdapter.addMore(myOrderListBean);
            }
        }

    }

    /**
     * Same finish, replace or append flow for the platform 2 response, driving pddOrderAdapter.
     */
    @Override
    public void loadPddOrderList(PddOrderListBean myOrderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (myOrderListBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (myOrderListBean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                pddOrderAdapter.notifyData(myOrderListBean);
            } else {
                pddOrderAdapter.addMore(myOrderListBean);
            }
        }

    }

    /**
     * Same flow for the platform 3 response, driving jdOrderAdapter.
     */
    @Override
    public void loadJDOrderList(JDOrderListBean myOrderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (myOrderListBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (myOrderListBean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                jdOrderAdapter.notifyData(myOrderListBean);
            } else {
                jdOrderAdapter.addMore(myOrderListBean);
            }
        }
    }

    /**
     * Same flow for the platform 4 response, driving vphOrderAdapter.
     */
    @Override
    public void loadVphOrderList(VphOrderListBean vphOrderListBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        if (vphOrderListBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                if (vphOrderListBean.getData().getList().size() == 0) {
                    ToastUtils.showToast("没有更多数据");
                }
                vphOrderAdapter.notifyData(vphOrderListBean);
            } else {
                vphOrderAdapter.addMore(vphOrderListBean);
            }
        }
    }

    /**
     * Lets the host restrict the list to one fans id. The page-1 response replaces the rows
     * through notifyData. It needs the view to exist already, because it touches mRlLoading.
     */
    public void loadByUid(int fans_id){
        page=1;
        this.fans_id=fans_id;
        mRlLoading.setVisibility(View.VISIBLE);
        initData();
    }
    /**
     * Sets the id to -1 so the check in initData fails and an empty id is sent, which drops the
     * per-fan filter.
     */
    public void loadByall(){
        page=1;
       fans_id=-1;
        mRlLoading.setVisibility(View.VISIBLE);
        initData();
    }
}
