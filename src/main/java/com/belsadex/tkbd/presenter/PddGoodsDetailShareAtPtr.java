/*
 * Issues three independent requests for a goods detail-share screen and hands each decoded bean
 * straight to the view, with no shared state, so the calls can run in any order. Each request goes
 * through addSubscription with a BaseObserver whose onNext forwards the result and whose onError
 * only delegates to the base class, so no view method is called here on failure.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.view.IPddGoodsDetailShareView;

public class PddGoodsDetailShareAtPtr extends BasePresenter<IPddGoodsDetailShareView> {
    public PddGoodsDetailShareAtPtr(IPddGoodsDetailShareView mvpView) {
        super(mvpView);
    }

    public void getPddGoodsShareDetail(String text) {
        // The empty-string concatenation turns a null text into the literal "null", so the service
        // always receives a non-null string.
        addSubscription(RetrofitHelper.getPddService().getShare("" + text), new BaseObserver<PddGoodsDetailShareBean>() {
            @Override
            public void onNext(PddGoodsDetailShareBean loginTaoBean) {
                mvpView.getShareDetail(loginTaoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadPddGoodDetail(String goodsId) {
        addSubscription(RetrofitHelper.getPddService().loadPddGoodsDetail(goodsId), new BaseObserver<PddGoodsDetailBean>() {
            @Override
            public void onNext(PddGoodsDetailBean loginTaoBean) {
                mvpView.loadPddGoodDetail(loginTaoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadTpwdTag() {
        // Unlike the other two requests, this one goes to the detail API service rather than the
        // Pdd service.
        addSubscription(RetrofitHelper.getDetailApiService().loadTpwdTag(), new BaseObserver<TpwdTagBean>() {
            @Override
            public void onNext(TpwdTagBean tpwdTagBean) {
                mvpView.loadTpwdTag(tpwdTagBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
