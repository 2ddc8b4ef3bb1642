/*
 * Loads a theme's goods and the same info bean that PddIndexMainFrgPtr requests, forwarding each
 * to the view after BaseObserver.onNext has seen it. The two requests are independent, so a screen
 * can start both together and handle whichever arrives first.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddThemeGoodsBean;
import com.belsadex.tkbd.view.IPddThemeGoodsView;

public class PddThemeGoodsAtPtr extends BasePresenter<IPddThemeGoodsView> {
    public PddThemeGoodsAtPtr(IPddThemeGoodsView mvpView) {
        super(mvpView);
    }

    /**
     * themeId is passed through unchanged and there is no page argument, so one call yields the
     * whole response the service returns for that theme.
     */
    public void loadThemeGoods(String themeId) {
        addSubscription(RetrofitHelper.getPddService().loadThemeGoods(themeId), new BaseObserver<PddThemeGoodsBean>() {
            @Override
            public void onNext(PddThemeGoodsBean loginBean) {
                super.onNext(loginBean);
                mvpView.loadThemeGoods(loginBean);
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
