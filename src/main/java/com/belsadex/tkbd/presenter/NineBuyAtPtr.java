/*
 * Loads the nine list for a given type from the find service and passes the NineBuyBean to the
 * view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.NineBuyBean;
import com.belsadex.tkbd.view.INineBuyView;

public class NineBuyAtPtr extends BasePresenter<INineBuyView> {
    public NineBuyAtPtr(INineBuyView mvpView) {
        super(mvpView);
    }

    /**
     * type is sent unchanged to loadNineList; failures fall back to BaseObserver's default
     * handling with no view call.
     */
    public void loadNearBuyList(int type) {
        addSubscription(RetrofitHelper.getFindApiService().loadNineList(type), new BaseObserver<NineBuyBean>() {
            @Override
            public void onNext(NineBuyBean o) {
                mvpView.loadNineBuyList(o);
            }
        });
    }


}
