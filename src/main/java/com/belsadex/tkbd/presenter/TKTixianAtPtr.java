/*
 * Sends two withdrawal requests to the balance service and reports each result to the view.
 * withdrawTk takes two integer arguments, and handWithdraw takes a settlement id, a payment value
 * and an account string.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.view.ITkTixianAtView;

public class TKTixianAtPtr extends BasePresenter<ITkTixianAtView> {

    public TKTixianAtPtr(ITkTixianAtView mvpView) {
        super(mvpView);
    }
    public void withdrawTk(int account,int payment)
    {
        addSubscription(RetrofitHelper.getBalanceApiservice().withdrawTk(account,payment), new BaseObserver<TKTixianBean>() {
            @Override
            public void onNext(TKTixianBean t) {
                mvpView.withdrawTk(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still reaches the view after BaseObserver's own error handling
                // has run, as a new bean whose code is set to 0.
                TKTixianBean t=new TKTixianBean();
                t.setCode(0);
                mvpView.withdrawTk(t);
            }
        });
    }
    public void handWithdraw(int settlement,int payment ,String payment_account)
    {
        addSubscription(RetrofitHelper.getBalanceApiservice().handWithdraw(settlement,payment,payment_account), new BaseObserver<UpAccountBean>() {
            @Override
            public void onNext(UpAccountBean t) {
                mvpView.handWithdraw(t);
            }
        });
    }

}
