/*
 * Asks the wallet API for the trade list and hands the result to the bound view. The request is
 * registered with the base presenter through addSubscription. The view receives the bean through
 * its tradesList callback.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.view.IWalletDetailListAtView;

public class WalletDetailListAtPtr extends BasePresenter<IWalletDetailListAtView> {
    public WalletDetailListAtPtr(IWalletDetailListAtView mvpView) {
        super(mvpView);
    }


    /**
     * Takes no paging or filter arguments, so each call fetches the same list. An error reaches
     * only the base observer, and the view is not called back.
     */
    public void tradesList() {
        addSubscription(RetrofitHelper
                .getWalletApiService()
                .tradesList(), new BaseObserver<TradesListBean>() {
            @Override
            public void onNext(TradesListBean value) {
                super.onNext(value);
                // Passes the bean unchanged, so the view must check its code itself.
                mvpView.tradesList(value);
            }
        });
    }
}
