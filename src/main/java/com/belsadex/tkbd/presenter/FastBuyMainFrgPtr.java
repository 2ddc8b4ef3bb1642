/*
 * Presenter that loads FastBuyBean data for a location from the hot-list API. It gives the result
 * to IFastBuyFrgView after BaseObserver's own onNext has run.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FastBuyBean;
import com.belsadex.tkbd.view.IFastBuyFrgView;

public class FastBuyMainFrgPtr extends BasePresenter<IFastBuyFrgView> {
    public FastBuyMainFrgPtr(IFastBuyFrgView view) {
        super(view);
    }

    /**
     * latitude and longitude travel as strings and are not parsed here, so the request carries
     * whatever format the caller supplies. There is no failure callback to the view.
     */
    public void loadFastBuy(String latitude, String longitude) {
        addSubscription(RetrofitHelper.getHotListApiService().loadFastBuy(latitude, longitude), new BaseObserver<FastBuyBean>() {
            @Override
            public void onNext(FastBuyBean fastBuyBean) {
                super.onNext(fastBuyBean);
                mvpView.loadFastBuy(fastBuyBean);
            }
        });
    }

}
