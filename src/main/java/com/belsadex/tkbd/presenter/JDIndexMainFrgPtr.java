/*
 * Backs a JD category fragment with two streams. loadGoodsByCat fetches goods for a category id,
 * page and sort key and hands them to the view. initBus subscribes to JDRefreshOrLoadMore events
 * from the shared RxBus and forwards each one to the view's loadRefreshOrLoadMore.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IJDIndexMainFrgView;

public class JDIndexMainFrgPtr extends BasePresenter<IJDIndexMainFrgView> {

    public JDIndexMainFrgPtr(IJDIndexMainFrgView mvpView) {
        super(mvpView);
    }

    public void loadGoodsByCat(String id, int page, String sort) {

        addSubscription(RetrofitHelper.getJdApiService().loadGoodsByCat(id, page, sort), new BaseObserver<JDGoodsByCatBean>() {
            @Override
            public void onNext(JDGoodsByCatBean bean) {
                super.onNext(bean);
                mvpView.loadGoodsByCat(bean);
            }
        });

    }

    public void initBus() {
        // The bus stream goes through addSubscription like a network request, and every event of
        // this type that arrives through it is forwarded to the view.
        addSubscription(RxBus.getInstance().toObserverable(JDRefreshOrLoadMore.class), new BaseObserver<JDRefreshOrLoadMore>() {
            @Override
            public void onNext(JDRefreshOrLoadMore jdRefreshOrLoadMore) {
                super.onNext(jdRefreshOrLoadMore);
                mvpView.loadRefreshOrLoadMore(jdRefreshOrLoadMore);
            }
        });
    }
}
