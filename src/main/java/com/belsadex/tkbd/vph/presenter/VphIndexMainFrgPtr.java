/*
 * Drives the Vph home fragment through two paths. loadGoodsByCat fetches one page of goods for a
 * category id and sort key. initBus subscribes to VphRefreshOrLoadMore events on RxBus. In both
 * paths super.onNext runs before the view callback, and results and events reach the view
 * unchanged, so paging decisions stay with the view.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;
import com.belsadex.tkbd.vph.view.IVphIndexMainFrgView;

/**
 *    desc   : 京粉首页
 */
public class VphIndexMainFrgPtr extends BasePresenter<IVphIndexMainFrgView> {

    public VphIndexMainFrgPtr(IVphIndexMainFrgView mvpView) {
        super(mvpView);
    }

    public void loadGoodsByCat(String catId, int page, String sort) {
        addSubscription(RetrofitHelper.getVphApiService()
                .loadGoodsByCat(catId, page, sort), new BaseObserver<VphGoodsByCatBean>() {
            @Override
            public void onNext(VphGoodsByCatBean vphGoodsByCatBean) {
                super.onNext(vphGoodsByCatBean);
                mvpView.loadGoodsByCat(vphGoodsByCatBean);
            }
        });
    }

    public void initBus(){
        // The observer is typed to VphRefreshOrLoadMore, and each event it receives is forwarded
        // as-is to loadRefreshOrLoadMore.
        addSubscription(RxBus.getInstance()
                .toObserverable(VphRefreshOrLoadMore.class), new BaseObserver<VphRefreshOrLoadMore>() {
            @Override
            public void onNext(VphRefreshOrLoadMore vphRefreshOrLoadMore) {
                super.onNext(vphRefreshOrLoadMore);
                mvpView.loadRefreshOrLoadMore(vphRefreshOrLoadMore);
            }
        });
    }
}
