/*
 * Loads pages of entries through the colloct API service's loadColloct and removes favorites in
 * one batch request. Each page's ColloctBean goes to the view's loadColloct. The batch result goes
 * to the view's remBatchFavorite.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ColloctBean;
import com.belsadex.tkbd.moudle.network.bean.RemBatchFavoriteBean;
import com.belsadex.tkbd.view.IColloctView;

import java.util.Map;

public class ColloctPtr extends BasePresenter<IColloctView> {
    public ColloctPtr(IColloctView iBaseView) {
        super(iBaseView);
    }

    /**
     * page is forwarded as is; the error override only delegates to the base observer.
     */
    public void loadColloct(int page) {
        addSubscription(RetrofitHelper.getColloctApiService().loadColloct(page), new BaseObserver<ColloctBean>() {
            @Override
            public void onNext(ColloctBean colloctBean) {
                mvpView.loadColloct(colloctBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The map is passed to the service as the caller built it, and this presenter adds no keys of
     * its own. The base onNext runs before the view's remBatchFavorite.
     */
    public void remBatchFavorite(Map<String,String> map){
        addSubscription(RetrofitHelper.getColloctApiService().remBatchFavorite(map), new BaseObserver<RemBatchFavoriteBean>() {
            @Override
            public void onNext(RemBatchFavoriteBean remBatchFavoriteBean) {
                super.onNext(remBatchFavoriteBean);
                mvpView.remBatchFavorite(remBatchFavoriteBean);
            }
        });
    }
}
