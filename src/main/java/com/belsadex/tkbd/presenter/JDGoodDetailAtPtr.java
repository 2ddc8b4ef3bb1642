/*
 * Drives a JD goods detail screen through four independent network calls. The goods detail and a
 * generated link come from the JD API service, while adding and removing a favorite go through the
 * detail API service. Each method wraps its request in addSubscription with a BaseObserver whose
 * onNext hands the reply to the view method of the same purpose. The calls share no state and need
 * no set order.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.JDGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IJDGoodDetailAtView;

public class JDGoodDetailAtPtr extends BasePresenter<IJDGoodDetailAtView> {
    public JDGoodDetailAtPtr(IJDGoodDetailAtView mvpView) {
        super(mvpView);
    }

    public void loadJDGoodsDetail(String goodId) {
        addSubscription(RetrofitHelper.getJdApiService().loadJDGoodsDetail(goodId), new BaseObserver<JDGoodsDetailBean>() {
            @Override
            public void onNext(JDGoodsDetailBean bean) {
                mvpView.loadJDGoodsDetail(bean);
            }

            // Errors go straight to BaseObserver's handling, and the view gets no callback for a
            // failed detail load.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getUrlGenerate(String skuid) {
        addSubscription(RetrofitHelper.getJdApiService().getUrlGenerate(skuid), new BaseObserver<JDGenerateBean>() {
            @Override
            public void onNext(JDGenerateBean bean) {
                mvpView.getUrlGenerate(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Shows the raw error message before the base handling; a null message still
                // produces a toast reading "null  ", because string concatenation turns null into
                // "null".
                ToastUtils.showToast(e.getMessage() + "  ");
                super.onError(e);
            }
        });

    }

    /**
     * Adding and removing take the same id and type pair, and each reply goes only to its own view
     * callback.
     */
    public void addFavorite(long id, int type) {
        addSubscription(RetrofitHelper.getDetailApiService().addFavorite(id, type), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean bean) {
                mvpView.addFavorite(bean);
            }
        });
    }

    public void removeFavorite(long id, int type) {
        addSubscription(RetrofitHelper.getDetailApiService().remFavorite(id, type), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean bean) {
                mvpView.removeFavorite(bean);
            }
        });
    }
}
