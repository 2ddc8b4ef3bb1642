/*
 * Covers a wallet payment flow. precharge and charge each send a type string to the wallet API and
 * pass their result beans to the view. closeTrades asks the server to close a trade, given its
 * out-trade number and a reason. Each call is a separate subscription with no shared state here.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ChargeBean;
import com.belsadex.tkbd.moudle.network.bean.CloseTradesBean;
import com.belsadex.tkbd.moudle.network.bean.PrechargeBean;
import com.belsadex.tkbd.view.IChargeAtView;

public class ChargeAtPtr extends BasePresenter<IChargeAtView> {
    public ChargeAtPtr(IChargeAtView iBaseView) {
        super(iBaseView);
    }

    public void charge(String type) {
        addSubscription(RetrofitHelper.getWalletApiService().charge(type), new BaseObserver<ChargeBean>() {
            @Override
            public void onNext(ChargeBean chargeBean) {
                // The view sees the bean before the base observer's onNext runs; precharge keeps
                // the same order.
                mvpView.charge(chargeBean);
                super.onNext(chargeBean);
            }
        });
    }

    public void precharge(String type) {
        addSubscription(RetrofitHelper.getWalletApiService().precharge(type), new BaseObserver<PrechargeBean>() {
            @Override
            public void onNext(PrechargeBean prechargeBean) {
                mvpView.precharge(prechargeBean);
                super.onNext(prechargeBean);
            }
        });
    }

    public void closeTrades(String outTradeNo, String reason) {
        addSubscription(RetrofitHelper.getWalletApiService().closeTrades(outTradeNo, reason), new BaseObserver<CloseTradesBean>() {
            @Override
            public void onNext(CloseTradesBean closeTradesBean) {
                // The close result goes only to the base observer's onNext; no view method is
                // called.
                super.onNext(closeTradesBean);
            }
        });
    }


}
