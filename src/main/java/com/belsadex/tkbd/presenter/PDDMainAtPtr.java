/*
 * Drives the PDD main screen. loadIndex and loadCategory each fetch data once from the PDD service
 * and forward it to the view. initBus differs: it subscribes to RxBus events of type
 * PddRefreshOrLoadMore and forwards every posted event to loadPddRefreshLoad. As a result, other
 * screens can trigger refresh or load-more through the bus without holding this presenter.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.PddIndexBean;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IPDDMainView;

public class PDDMainAtPtr extends BasePresenter<IPDDMainView> {
    public PDDMainAtPtr(IPDDMainView mvpView) {
        super(mvpView);
    }

    public void loadIndex() {
        addSubscription(RetrofitHelper.getPddService().loadPddIndex(), new BaseObserver<PddIndexBean>() {
            @Override
            public void onNext(PddIndexBean value) {
                // BaseObserver's onNext runs before the view receives the index data.
                super.onNext(value);
                mvpView.loadIndex(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }



    public void loadCategory() {
        addSubscription(RetrofitHelper.getPddService().loadCategory(), new BaseObserver<PddCategoryBean>() {
            @Override
            public void onNext(PddCategoryBean value) {
                // BaseObserver's onNext runs before loadCategory receives the PddCategoryBean.
                super.onNext(value);
                mvpView.loadCategory(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void initBus() {
        // Subscribes to an ongoing stream rather than a single response, so this observer receives
        // each PddRefreshOrLoadMore posted after the call.
        addSubscription(RxBus.getInstance().toObserverable(PddRefreshOrLoadMore.class) , new   BaseObserver<PddRefreshOrLoadMore>() {
            @Override
            public void onNext(PddRefreshOrLoadMore value) {
                super.onNext(value);
                // Each event is forwarded as is; the view decides from its contents whether to
                // refresh or load more.
                mvpView.loadPddRefreshLoad(value);

            }
        });
    }



}
