/*
 * Presenter that requests the fan list for a user id from the balance API's myfans endpoint. It
 * hands the FansBean to IFansAtView.loadMyFans.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FansBean;
import com.belsadex.tkbd.view.IFansAtView;

public class FansAtPtr extends BasePresenter<IFansAtView> {
    public FansAtPtr(IFansAtView view) {
        super(view);
    }

    /**
     * Only successful responses reach the view. The onError override just delegates to
     * BaseObserver and adds no view callback.
     */
    public void loadFans(int user_id) {
        addSubscription(RetrofitHelper.getBalanceApiservice().myfans(user_id), new BaseObserver<FansBean>() {
            @Override
            public void onNext(FansBean fansBean) {
                mvpView.loadMyFans(fansBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
