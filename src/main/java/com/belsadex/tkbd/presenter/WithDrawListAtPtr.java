/*
 * Sends a withdrawal request to the balance API and reports the outcome to the view. It calls the
 * view's withdrawTk callback after a response and also after an error, so the view has one place
 * to handle both.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.view.IWithDrawListAtView;

public class WithDrawListAtPtr extends BasePresenter<IWithDrawListAtView> {
    public WithDrawListAtPtr(IWithDrawListAtView mvpView) {
        super(mvpView);
    }
    /**
     * Passes type and amount straight to withdrawDL without checking them here, so any range check
     * must happen before this call.
     */
    public void withdrawTk(int type, int amount) {
        addSubscription(RetrofitHelper
                .getBalanceApiservice()
                .withdrawDL( type, amount), new BaseObserver<TKTixianBean>() {
            @Override
            public void onNext(TKTixianBean value) {
                mvpView.withdrawTk(value);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure this builds an empty bean with code 0 so the view still gets one
                // withdrawTk call. The view can treat it like a rejected response.
                TKTixianBean vb=new TKTixianBean();
                vb.setCode(0);
                mvpView.withdrawTk(vb);
            }
        });

    }


}
