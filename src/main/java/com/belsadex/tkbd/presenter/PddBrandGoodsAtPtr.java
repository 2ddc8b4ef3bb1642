/*
 * Loads the goods for a PDD brand and separately fetches PddBeianInfoBean from pddBeianInfo,
 * passing each result to its own view callback. The two requests are independent, and nothing here
 * orders them.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.view.IPddBrandGoodsView;

public class PddBrandGoodsAtPtr extends BasePresenter<IPddBrandGoodsView> {
    public PddBrandGoodsAtPtr(IPddBrandGoodsView mvpView) {
        super(mvpView);
    }

    /**
     * brand_sign is an int forwarded to loadBrandGoods; the result type is PddGoodsByCatBean.
     */
    public void loadBrandGoods(int brand_sign) {
        // No onError override, so a failed brand request gets only BaseObserver's default
        // handling.
        addSubscription(RetrofitHelper.getPddService().loadBrandGoods(brand_sign), new BaseObserver<PddGoodsByCatBean>() {
            @Override
            public void onNext(PddGoodsByCatBean value) {
                super.onNext(value);
                mvpView.loadBrandGoods(value);
            }
        });
    }

    /**
     * Takes no parameters; the result goes to the view's pddBeianInfo.
     */
    public void pddBeianInfo() {
        addSubscription(RetrofitHelper.getPddService().pddBeianInfo(), new BaseObserver<PddBeianInfoBean>() {
            @Override
            public void onNext(PddBeianInfoBean value) {
                super.onNext(value);
                mvpView.pddBeianInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
