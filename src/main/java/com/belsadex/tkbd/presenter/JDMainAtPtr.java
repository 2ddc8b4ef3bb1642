/*
 * Loads the data for a JD main screen. loadIndex and loadCategory each fetch one JD API resource
 * and pass it to the view. initBus forwards JDRefreshOrLoadMore events from the RxBus to the
 * view's loadJDRefreshLoad. The two loads are independent and may be called in any order. Both
 * leave errors to BaseObserver, so the view gets no failure callback.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.JDIndexBean;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IJDMainView;

public class JDMainAtPtr extends BasePresenter<IJDMainView> {

    public JDMainAtPtr(IJDMainView mvpView) {
        super(mvpView);
    }

    public void loadIndex() {
        addSubscription(RetrofitHelper.getJdApiService().loadjdIndex(), new BaseObserver<JDIndexBean>() {
            @Override
            public void onNext(JDIndexBean indexBean) {
                super.onNext(indexBean);
                mvpView.loadIndex(indexBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public void loadCategory() {
        addSubscription(RetrofitHelper.getJdApiService().loadCategory(), new BaseObserver<JDCategoryBean>() {
            @Override
            public void onNext(JDCategoryBean bean) {
                super.onNext(bean);
                mvpView.loadCategory(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Listens for the same JDRefreshOrLoadMore type as the category fragment presenter, but hands
     * each event to this view's loadJDRefreshLoad instead.
     */
    public void initBus(){
        addSubscription(RxBus.getInstance().toObserverable(JDRefreshOrLoadMore.class), new BaseObserver<JDRefreshOrLoadMore>() {
            @Override
            public void onNext(JDRefreshOrLoadMore jdRefreshOrLoadMore) {
                super.onNext(jdRefreshOrLoadMore);
                mvpView.loadJDRefreshLoad(jdRefreshOrLoadMore);
            }
        });

    }
}
