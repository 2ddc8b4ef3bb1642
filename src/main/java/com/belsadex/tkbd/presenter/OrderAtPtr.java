/*
 * Runs a keyword search through searchByTk and passes the OrderRightSearchBean to the view's
 * loadMyAgent.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.view.IOrderView;

public class OrderAtPtr  extends BasePresenter<IOrderView> {
    public OrderAtPtr(IOrderView mvpView) {
        super(mvpView);
    }
    /**
     * page_no and kw are forwarded unchanged; the caller tracks paging, and there is no onError
     * override.
     */
    public void loadMyAgent(int page_no , String kw) {
        addSubscription(RetrofitHelper.getBalanceApiservice().searchByTk(page_no ,kw), new BaseObserver<OrderRightSearchBean>() {
            @Override
            public void onNext(OrderRightSearchBean o) {
                mvpView.loadMyAgent(o);
            }
        });
    }
}
