/*
 * Supports a goods detail screen. It loads the goods detail by id, adds or removes the item as a
 * favorite on a given platform, and requests a privilege link for it, all through the detail API
 * service. Both detail loaders feed the same view callback, loadGoodDetail, so the view cannot
 * tell which endpoint answered. Each method is an independent subscription, and the error
 * overrides just delegate to BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;
import com.belsadex.tkbd.view.IDetailAtView;

public class DetailAtPtr extends BasePresenter<IDetailAtView> {
    public DetailAtPtr(IDetailAtView iBaseView) {
        super(iBaseView);
    }

    public void loadGoodDetail(long goodsId) {
        addSubscription(RetrofitHelper.getDetailApiService().loadDetailGood(goodsId), new BaseObserver<DetailBean>() {
            @Override
            public void onNext(DetailBean detailBean) {
                mvpView.loadGoodDetail(detailBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Works like loadGoodDetail but calls loadDetail2Good and also sends an api_version string.
     */
    public void loadGoodDetail2(long goodsId, String api_version) {
        addSubscription(RetrofitHelper.getDetailApiService().loadDetail2Good(goodsId, api_version), new BaseObserver<DetailBean>() {
            @Override
            public void onNext(DetailBean detailBean) {
                mvpView.loadGoodDetail(detailBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Adding and removing report through separate view callbacks, addFavorite and removeFavorite,
     * and each receives a FavoriteBean.
     */
    public void addFavorite(final long goodsId, int platform) {
        addSubscription(RetrofitHelper.getDetailApiService().addFavorite(goodsId, platform), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean favoriteBean) {
                mvpView.addFavorite(favoriteBean);
            }
        });
    }

    public void removeFavorite(long goodsId, int platform) {
        addSubscription(RetrofitHelper.getDetailApiService().remFavorite(goodsId, platform), new BaseObserver<FavoriteBean>() {
            @Override
            public void onNext(FavoriteBean favoriteBean) {
                mvpView.removeFavorite(favoriteBean);
            }

        });
    }

    /**
     * goodsId and coupon_amount are boxed Longs, so a null reaches the service call unchanged
     * rather than failing here. The result goes to the view's getPrivilegeLink.
     */
    public void getPrivilegeLink(Long goodsId, String api_version, String relationId, Long coupon_amount, String title) {
        addSubscription(RetrofitHelper.getDetailApiService().getPrivilegeLink(goodsId, api_version, relationId, coupon_amount, title), new BaseObserver<PrivilegeLinkBean>() {
            @Override
            public void onNext(PrivilegeLinkBean privilegeLinkBean) {
                mvpView.getPrivilegeLink(privilegeLinkBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
