/*
 * Backs the PDD goods detail screen. It loads goods details and generates a URL for a goods id
 * through the PDD service. Adding and removing favorites go through the detail service instead.
 * Each result is passed to a matching view callback. The goods id is a String for the PDD calls
 * but a long for the favorite calls, so callers must convert between the two.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PddGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IPddGoodDetailAtView;

public class PddGoodDetailAtPtr extends BasePresenter<IPddGoodDetailAtView> {
    public PddGoodDetailAtPtr(IPddGoodDetailAtView mvpView) {
        super(mvpView);
    }

    /**
     * goods_id is sent unchanged to loadPddGoodsDetail; the view gets no callback on failure.
     */
    public void loadPddGoodsDetail(String goods_id) {
        addSubscription(RetrofitHelper.getPddService().loadPddGoodsDetail(goods_id), new BaseObserver<PddGoodsDetailBean>() {
            @Override
            public void onNext(PddGoodsDetailBean value) {
                mvpView.loadPddGoodsDetail(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Requests a generated URL for goods_id; on success the PddGenerateBean goes to
     * getUrlGenerate.
     */
    public void getUrlGenerate(String goods_id) {
        addSubscription(RetrofitHelper.getPddService().getUrlGenerate(goods_id), new BaseObserver<PddGenerateBean>() {
            @Override
            public void onNext(PddGenerateBean value) {
                mvpView.getUrlGenerate(value);
            }

            @Override
            public void onError(Throwable e) {
                // Shows the error message followed by two spaces; by string concatenation a null
                // message appears as the text "null". BaseObserver's handling then runs.
                ToastUtils.showToast(e.getMessage()+"  ");
                super.onError(e);

            }
        });
    }

    /**
     * Uses getDetailApiService rather than the PDD service, with a numeric goods_id and a type_id,
     * and has no onError override.
     */
    public void addFavorite(long goods_id, int type_id) {
        addSubscription(RetrofitHelper.getDetailApiService().addFavorite(goods_id, type_id), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean o) {
                mvpView.addFavorite(o);
            }
        });
    }

    /**
     * Mirrors addFavorite but calls remFavorite; the FavoriteBean goes to removeFavorite.
     */
    public void removeFavorite(long goods_id, int type_id) {
        addSubscription(RetrofitHelper.getDetailApiService().remFavorite(goods_id, type_id), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean o) {
                mvpView.removeFavorite(o);
            }
        });
    }
}
