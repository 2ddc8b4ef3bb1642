/*
 * Sends the goods-detail screen's network requests and hands each successful result to the view.
 * Detail loading and getUrlGenerate go through the Vph API service. Adding and removing a
 * favourite go through the detail API service and take the same itemId and type pair. Each call
 * registers its observable and a BaseObserver through addSubscription, and only onNext reaches the
 * view; failures are left to BaseObserver's onError.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGenerateBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.view.IVphGoodDetailAtView;

/**
 *    desc   : 京粉商品详情
 */
public class VphGoodDetailAtPtr extends BasePresenter<IVphGoodDetailAtView> {

    public VphGoodDetailAtPtr(IVphGoodDetailAtView mvpView) {
        super(mvpView);
    }


    public void loadVphGoodsDetail(String id) {
        addSubscription(RetrofitHelper.getVphApiService()
                .loadVphGoodsDetail(id), new BaseObserver<VphGoodsDetailBean>() {
            @Override
            public void onNext(VphGoodsDetailBean vphGoodsDetailBean) {
                // This onNext does not call super.onNext, so the view gets the bean without the
                // base observer's onNext running first.
                mvpView.loadVphGoodsDetail(vphGoodsDetailBean);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * 口令生成
     */
    public void getUrlGenerate(String itemUrl) {
        addSubscription(RetrofitHelper.getVphApiService()
                .getUrlGenerate(itemUrl), new BaseObserver<VphGenerateBean>() {
            @Override
            public void onNext(VphGenerateBean result) {
                mvpView.getUrlGenerate(result);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, a toast shows the exception message followed by two spaces before
                // BaseObserver's own handling runs. A null message appears as the text "null".
                String message = e.getMessage();
                ToastUtils.showToast(message + "  ");
                super.onError(e);
            }
        });
    }

    /**
     * 添加收藏
     */
    public void addFavorite(long itemId, int type){
        addSubscription(RetrofitHelper.getDetailApiService()
                .addFavorite(itemId, type), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean favoriteBean) {
                // The FavoriteBean goes to the view exactly as returned; this presenter keeps no
                // favourite state of its own.
                mvpView.addFavorite(favoriteBean);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void removeFavorite(long itemId, int type){
        addSubscription(RetrofitHelper.getDetailApiService()
                .remFavorite(itemId, type), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean result) {
                mvpView.removeFavorite(result);
            }
        });
    }

}
