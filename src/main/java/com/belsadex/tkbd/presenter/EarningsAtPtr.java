/*
 * Loads the user's income summary from the balance API. An int type selects one of two endpoints
 * and one of two view callbacks.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyInComeBean;
import com.belsadex.tkbd.moudle.network.bean.MyInComeTkBean;
import com.belsadex.tkbd.view.IEarningsView;

public class EarningsAtPtr extends BasePresenter<IEarningsView> {
    public EarningsAtPtr(IEarningsView iBaseView) {
        super(iBaseView);
    }

    /**
     * Only type 1 selects loadMyIncomeTk, which reaches the view's loadMyIncomeTk with a
     * MyInComeTkBean. Every other value, such as 0 or 2, selects loadMyIncome and a MyInComeBean.
     * Errors in either branch are left to BaseObserver.
     */
    public void loadMyIncome(int type) {
        if (type != 1) {
            addSubscription(RetrofitHelper.getBalanceApiservice().loadMyIncome(), new BaseObserver<MyInComeBean>() {
                @Override
                public void onNext(MyInComeBean myInComeBean) {
                    mvpView.loadMyIncome(myInComeBean);
                }
            });
        } else {
            addSubscription(RetrofitHelper.getBalanceApiservice().loadMyIncomeTk(), new BaseObserver<MyInComeTkBean>() {
                @Override
                public void onNext(MyInComeTkBean myInComeTkBean) {
                    mvpView.loadMyIncomeTk(myInComeTkBean);
                }
            });
        }
    }
}
