/*
 * Presenter that pulls three feeds from the find API for IFindFristFrgView: the find list, a paged
 * recommendation list and an index feed. It also relays RxBus UnLoginBean events to the view. Each
 * response goes to a matching view callback. loadRecommend and loadIndexV1 report failures through
 * onErrorNetwork, while loadFindList does not.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IFindFristFrgView;

public class FindFristFrgPtr extends BasePresenter<IFindFristFrgView> {


    public FindFristFrgPtr(IFindFristFrgView view) {
        super(view);
    }

    /**
     * 获取发现数据和好品推荐
     */
    public void loadFindList() {
        addSubscription(RetrofitHelper.getFindApiService().loadFindList(), new BaseObserver<FindBean>() {
            @Override
            public void onNext(FindBean findBean) {
                mvpView.loadFindList(findBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /*
     * 好品推荐接口
     * */
    public void loadRecommend(int page) {
        // page is forwarded unchanged, so the caller keeps track of which page to request next.
        addSubscription(RetrofitHelper.getFindApiService().loadRecommend(page), new BaseObserver<RecommendBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(RecommendBean recommendBean) {
                // BaseObserver's onNext runs before the view receives the page.
                super.onNext(recommendBean);
                mvpView.loadRecommend(recommendBean);

            }

            @Override
            public void onError(Throwable e) {
                // The view is told of the failure before BaseObserver's onError runs.
                mvpView.onErrorNetwork();
                super.onError(e);
            }
        });

    }

    /**
     * Subscribes only to UnLoginBean events, and each call adds another observer.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean eventBean) {
                mvpView.receviceNotify(eventBean);
            }

        });
    }

    /**
     * Loads the index feed. On error the view gets onErrorNetwork, the same as in loadRecommend.
     */
    public void loadIndexV1() {
        addSubscription(RetrofitHelper.getFindApiService().loadIndexV1(), new BaseObserver<IndexV1Bean>() {
            @Override
            public void onNext(IndexV1Bean indexV1Bean) {
                mvpView.loadIndexV1Bean(indexV1Bean);
            }

            @Override
            public void onError(Throwable e) {
                mvpView.onErrorNetwork();
                super.onError(e);
            }
        });

    }
}
