/*
 * Requests one wallet trade record by trade number from the wallet service, reading the reply as a
 * TradesListBean. The reply runs through BaseObserver's onNext via the base presenter's
 * addSubscription.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.view.IWalletDetailAtView;

public class WalletDetailAtPtr extends BasePresenter<IWalletDetailAtView> {
    public WalletDetailAtPtr(IWalletDetailAtView mvpView) {
        super(mvpView);
    }

    public void tradesDetail(String trade_no) {
        addSubscription(RetrofitHelper.getWalletApiService().tradesDetail(trade_no), new BaseObserver<TradesListBean>() {
            @Override
            public void onNext(TradesListBean t) {
                super.onNext(t);

            }
        });
    }

}
