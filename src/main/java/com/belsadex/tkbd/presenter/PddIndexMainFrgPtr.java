/*
 * Backs a category goods list screen: loadGoodsByCat fetches one page per call, pddBeianInfo
 * fetches a single info bean, and initBus listens on RxBus for PddRefreshOrLoadMore events so
 * refresh or load-more requests posted elsewhere reach the view. Every result passes through
 * BaseObserver.onNext before the matching view method gets it.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IPddIndexMainFrgView;

public class PddIndexMainFrgPtr extends BasePresenter<IPddIndexMainFrgView> {
    public PddIndexMainFrgPtr(IPddIndexMainFrgView mvpView) {
        super(mvpView);
    }

    /**
     * The presenter keeps no page counter, so the caller tracks mPage and passes the page it wants
     * on each call.
     */
    public void loadGoodsByCat(String currentNav, int mPage, String sort) {
        addSubscription(RetrofitHelper.getPddService().loadGoodsByCat(currentNav, mPage, sort), new BaseObserver<PddGoodsByCatBean>() {
            @Override
            public void onNext(PddGoodsByCatBean indexBean) {
                super.onNext(indexBean);
                mvpView.loadGoodsByCat(indexBean);
            }
        });
    }

    /**
     * The RxBus subscription stays open for later events; each call adds another observer, and
     * each observer forwards every event to the view, so call it once per presenter.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(PddRefreshOrLoadMore.class), new BaseObserver<PddRefreshOrLoadMore>() {
            @Override
            public void onNext(PddRefreshOrLoadMore loginBean) {
                super.onNext(loginBean);
                mvpView.loadRefreshOrLoadMore(loginBean);
            }
        });
    }

    public void pddBeianInfo() {
        addSubscription(RetrofitHelper.getPddService().pddBeianInfo(), new BaseObserver<PddBeianInfoBean>() {
            @Override
            public void onNext(PddBeianInfoBean pddBeianInfoBean) {
                super.onNext(pddBeianInfoBean);
                mvpView.pddBeianInfo(pddBeianInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
