/*
 * Presenter that requests settlement data for one user id through the balance API's
 * loadSettleBuyer. It passes the SettleBean to IFanLiJieSuanView.loadSettlesBuyer.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SettleBean;
import com.belsadex.tkbd.view.IFanLiJieSuanView;

public class FanliJieSuanAtPtr extends BasePresenter<IFanLiJieSuanView> {
    public FanliJieSuanAtPtr(IFanLiJieSuanView view) {
        super(view);
    }

    /**
     * user_id is sent as given. Because this class adds no failure handling, the view receives no
     * callback when the request fails.
     */
    public void loadSettlesbuyer(int user_id) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadSettleBuyer(user_id), new BaseObserver<SettleBean>() {
            @Override
            public void onNext(SettleBean settleBuyerBean) {
                mvpView.loadSettlesBuyer(settleBuyerBean);
            }
        });
    }
}
