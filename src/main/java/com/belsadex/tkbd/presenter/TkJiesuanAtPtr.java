/*
 * Makes two balance-service calls for a settlement screen. loadSettleTk calls settleTk with a user
 * id, settlement id and trade id and passes the SettleTkBean to the view. loadMyAgent searches by
 * user id and keyword and passes the OrderRightSearchBean to the view. Errors are left to
 * BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SettleTkBean;
import com.belsadex.tkbd.view.ITkJieSuanView;

public class TkJiesuanAtPtr extends BasePresenter<ITkJieSuanView> {
    public TkJiesuanAtPtr(ITkJieSuanView mvpView) {
        super(mvpView);
    }

    public void loadSettleTk(int user_id, int settlement_id, String trade_id) {
        addSubscription(RetrofitHelper.getBalanceApiservice().settleTk(user_id, settlement_id, trade_id), new BaseObserver<SettleTkBean>() {
            @Override
            public void onNext(SettleTkBean t) {
                mvpView.loadSettleTk(t);
            }
        });
    }

    public void loadMyAgent(int user_id, String keyword) {

        // Calls the searchByTk endpoint, whatever the method name suggests.
        addSubscription(RetrofitHelper.getBalanceApiservice().searchByTk(user_id, keyword), new BaseObserver<OrderRightSearchBean>() {
            @Override
            public void onNext(OrderRightSearchBean t) {
                mvpView.loadMyAgent(t);
            }
        });

    }

}
