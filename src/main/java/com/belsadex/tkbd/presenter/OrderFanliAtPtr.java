/*
 * Fetches buyer orders for a date range and tag through tbBuyerOrder and hands the
 * OrderListFanliBean to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.OrderListFanliBean;
import com.belsadex.tkbd.view.IOrderFanliView;

public class OrderFanliAtPtr extends BasePresenter<IOrderFanliView> {
    public OrderFanliAtPtr(IOrderFanliView mvpView) {
        super(mvpView);
    }

    /**
     * All four arguments, including page_no, are strings, so the caller must format the dates and
     * page number as the service expects.
     */
    public void tbBuyerOrder(String begin_at, String end_at , String  tag , String page_no) {
        addSubscription(RetrofitHelper.getBalanceApiservice().tbBuyerOrder(begin_at, end_at, tag ,page_no), new BaseObserver<OrderListFanliBean>() {
            @Override
            public void onNext(OrderListFanliBean orderListFanliBean) {
                // BaseObserver's onNext runs first; errors get only BaseObserver's default
                // handling.
                super.onNext(orderListFanliBean);
                mvpView.tbBuyerOrder(orderListFanliBean);
            }
        });
    }
}
