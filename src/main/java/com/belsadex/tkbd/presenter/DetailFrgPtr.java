/*
 * Offers the same detail and privilege-link requests as DetailAtPtr, without the favorites calls,
 * against the same detail API endpoints. loadGoodDetail and loadGoodDetail2 both deliver to the
 * view's loadGoodDetail. getPrivilegeLink delivers to the view's getPrivilegeLink. The error
 * overrides only call the base observer.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;
import com.belsadex.tkbd.view.IDetailFrgView;

public class DetailFrgPtr extends BasePresenter<IDetailFrgView> {

    public DetailFrgPtr(IDetailFrgView iBaseView) {
        super(iBaseView);
    }

    /**
     * Takes a boxed Long, so a null id compiles here; loadGoodDetail2 takes a primitive long
     * instead.
     */
    public void loadGoodDetail(Long goodsId) {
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
     * Adds api_version and calls loadDetail2Good instead, but the view receives the result through
     * the same loadGoodDetail callback.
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
     * Makes the same call as DetailAtPtr.getPrivilegeLink, with the same argument order: goods id,
     * api version, relation id, coupon amount, title.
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
