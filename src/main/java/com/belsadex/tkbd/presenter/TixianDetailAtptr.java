/*
 * Serves a withdrawal detail screen with two balance-service calls: handWithdraw for a settlement
 * id, type and account, and onlinePayment for an id. Each forwards its bean to the view method of
 * the same name, and failures are handled only by BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.OnlinePaymentBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.view.ITixianDetailAtView;

public class TixianDetailAtptr extends BasePresenter<ITixianDetailAtView> {

    public TixianDetailAtptr(ITixianDetailAtView mvpView) {
        super(mvpView);
    }

    public void handWithdraw(int settlement_id, int type, String bank_account) {
        // Hits the same handWithdraw endpoint as TKTixianAtPtr; the second argument is named type
        // here rather than payment.
        addSubscription(RetrofitHelper.getBalanceApiservice().handWithdraw(settlement_id, type, bank_account), new BaseObserver<UpAccountBean>() {
            @Override
            public void onNext(UpAccountBean t) {
                mvpView.handWithdraw(t);
            }
        });
    }

    public void onlinePayment(int id) {
        addSubscription(RetrofitHelper.getBalanceApiservice().onlinePayment(id), new BaseObserver<OnlinePaymentBean>() {
            @Override
            public void onNext(OnlinePaymentBean t) {
                mvpView.onlinePayment(t);
            }
        });
    }

}
