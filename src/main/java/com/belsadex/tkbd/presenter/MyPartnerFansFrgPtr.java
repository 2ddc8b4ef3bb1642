/*
 * Requests the fans list for a partner through myPartnerfans and passes the FansBean to the fans
 * view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FansBean;
import com.belsadex.tkbd.view.IMyPartnerFansView;

public class MyPartnerFansFrgPtr extends BasePresenter<IMyPartnerFansView> {


    public MyPartnerFansFrgPtr(IMyPartnerFansView mvpView) {
        super(mvpView);
    }

    /**
     * Only s_id and page_size are sent; no page number is part of this request, so repeated calls
     * send identical parameters.
     */
    public void loadFans(int s_id , int page_size) {
        addSubscription(RetrofitHelper.getBalanceApiservice().myPartnerfans(s_id,page_size), new BaseObserver<FansBean>() {
            @Override
            public void onNext(FansBean fansBean) {
                mvpView.loadMyFans(fansBean);
            }

            @Override
            public void onError(Throwable e) {
                // Error handling is left to BaseObserver; the view gets no callback on failure.
                super.onError(e);
            }
        });
    }
}
