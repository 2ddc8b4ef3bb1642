/*
 * Loads the nearby list from the find service with no parameters and hands the NearByBean to the
 * view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.NearByBean;
import com.belsadex.tkbd.view.INearBuyView;

public class NearBuyAtPtr extends BasePresenter<INearBuyView> {
    public NearBuyAtPtr(INearBuyView mvpView) {
        super(mvpView);
    }

    public void loadNearBuyList() {
        // No onError override here, so failures get only BaseObserver's default handling and the
        // view is not told.
        addSubscription(RetrofitHelper.getFindApiService().loadNearList(), new BaseObserver<NearByBean>() {
            @Override
            public void onNext(NearByBean o) {
                mvpView.loadNearBuyList(o);
            }
        });
    }
}
