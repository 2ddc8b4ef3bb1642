/*
 * Loads wallet account info from the wallet service and forwards the WalletAccountInfoBean to the
 * view's loadAccountInfo. The onError override only calls BaseObserver's handling, so a failed
 * request produces no view callback.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.WalletAccountInfoBean;
import com.belsadex.tkbd.view.IWalletAtView;

public class WalletAtPtr extends BasePresenter<IWalletAtView> {


    public WalletAtPtr(IWalletAtView mvpView) {
        super(mvpView);
    }

    public void loadAccountInfo() {
        addSubscription(RetrofitHelper.getWalletApiService().loadAccountInfo(), new BaseObserver<WalletAccountInfoBean>() {
            @Override
            public void onNext(WalletAccountInfoBean t) {
                mvpView.loadAccountInfo(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
