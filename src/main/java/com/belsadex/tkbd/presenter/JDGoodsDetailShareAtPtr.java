/*
 * Supplies a JD goods share screen with three independent loads: share details and goods detail
 * from the JD API service, and a tag from the detail API service. Each reply is forwarded to the
 * matching view method. In all three, errors go only to BaseObserver's handling, so the view is
 * told about successes alone.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.view.IJDGoodsDetailShareView;

public class JDGoodsDetailShareAtPtr extends BasePresenter<IJDGoodsDetailShareView> {
    public JDGoodsDetailShareAtPtr(IJDGoodsDetailShareView mvpView) {
        super(mvpView);
    }

    public void getJDGoodsShareDetail(String skuId) {

        // Appending an empty string leaves a non-null id as it is, but turns a null skuId into the
        // text "null" instead of passing null.
        addSubscription(RetrofitHelper.getJdApiService().getShare(skuId + ""), new BaseObserver<JDGoodsDetailShareBean>() {
            @Override
            public void onNext(JDGoodsDetailShareBean bean) {

                mvpView.getShareDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Calls the same detail endpoint as the goods detail presenter, but reports to this view's
     * loadJDGoodDetail.
     */
    public void loadJDGoodDetail(String skuId) {
        addSubscription(RetrofitHelper.getJdApiService().loadJDGoodsDetail(skuId), new BaseObserver<JDGoodsDetailBean>() {
            @Override
            public void onNext(JDGoodsDetailBean bean) {
                mvpView.loadJDGoodDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadTpwdTag() {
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
