/*
 * Fetches the detail of one order from one of four backend services, chosen by which method the
 * caller invokes. Every result goes to the same view callback, loadSingleOrder. Each method passes
 * the request observable and a BaseObserver to addSubscription from BasePresenter. The observer
 * runs BaseObserver's onNext first and then hands the SingleOrderBean to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;
import com.belsadex.tkbd.view.ISingleOrderDetailView;

public class SingleOrderDetailAtPtr extends BasePresenter<ISingleOrderDetailView> {
    public SingleOrderDetailAtPtr(ISingleOrderDetailView mvpView) {
        super(mvpView);
    }

    /**
     * 加载单独的订单详情
     */
    public void loadDSingleOrder(String orderId) {
        // Uses the balance API service; the other three methods differ only in the service and
        // endpoint they call.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadSingleOrderDetail(orderId), new BaseObserver<SingleOrderBean>() {
            @Override
            public void onNext(SingleOrderBean t) {
                super.onNext(t);
                mvpView.loadSingleOrder(t);
            }
        });


    }
    public void loadPddSingleOrder(String orderId) {
        // Same flow as loadDSingleOrder but against the Pdd service. Because the callback and bean
        // type are shared, the view cannot tell which source a result came from.
        addSubscription(RetrofitHelper.getPddService().loadPddSingleOrderDetail(orderId), new BaseObserver<SingleOrderBean>() {
            @Override
            public void onNext(SingleOrderBean t) {
                super.onNext(t);
                mvpView.loadSingleOrder(t);
            }
        });

    }

    public void loadJDSingleOrder(String orderId) {
        addSubscription(RetrofitHelper.getJdApiService().loadJDSingleOrderDetail(orderId), new BaseObserver<SingleOrderBean>() {
            @Override
            public void onNext(SingleOrderBean t) {
                super.onNext(t);
                mvpView.loadSingleOrder(t);
            }
        });
    }
    public void loadVphSingleOrder(String orderId) {
        addSubscription(RetrofitHelper.getVphApiService().loadVphSingleOrderDetail(orderId), new BaseObserver<SingleOrderBean>() {
            @Override
            public void onNext(SingleOrderBean t) {
                super.onNext(t);
                mvpView.loadSingleOrder(t);
            }
        });
    }
}
