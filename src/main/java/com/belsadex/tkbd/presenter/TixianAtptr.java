/*
 * Backs a withdrawal screen with four balance-service calls: loadAccount, a TixianAmountBean load,
 * an update that takes a double value, and an update of the bound account and bank. Each call
 * forwards its bean unchanged to a matching view method. Errors go only to BaseObserver's onError,
 * so the view gets no callback when any of these requests fails.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.LoadAccountBean;
import com.belsadex.tkbd.moudle.network.bean.TixianAmountBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.view.ITixianAtView;

public class TixianAtptr extends BasePresenter<ITixianAtView> {
    public TixianAtptr(ITixianAtView mvpView) {
        super(mvpView);
    }
    public void  loadAccount()
    {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadAccount(), new BaseObserver<LoadAccountBean>() {
            @Override
            public void onNext(LoadAccountBean t) {
                mvpView.loadAccount(t);
            }
        });
    }

    public void loadOrderBalance() {
        // Despite the method name, this requests loadTixianAmount and delivers a TixianAmountBean
        // to the view's loadOrderBalance.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTixianAmount(), new BaseObserver<TixianAmountBean>() {
            @Override
            public void onNext(TixianAmountBean t) {
                mvpView.loadOrderBalance(t);
            }
        });
    }
    public   void upDataAccount(double account)
    {
        // The double is passed straight to upAccount, and the onError override below only defers
        // to BaseObserver.
        addSubscription(RetrofitHelper.getBalanceApiservice().upAccount(account), new BaseObserver<UpAccountBean>() {
            @Override
            public void onNext(UpAccountBean t) {
                mvpView.upDataAccount(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void updataZhifuBao(String bank,String bank_account) {

        // The arguments are swapped on the way out: upBindAccount receives bank_account first and
        // bank second, the reverse of this method's parameter order.
        addSubscription(RetrofitHelper.getBalanceApiservice().upBindAccount(bank_account,bank), new BaseObserver<UpAccountBean>() {
            @Override
            public void onNext(UpAccountBean t) {
                mvpView.upBindAccount(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }
}
