/*
 * Supports sharing a goods item. It loads the item detail through either endpoint, fetches
 * password tags, and asks the server for a share QR code built from the goods id, coupon amount
 * and text content. Every request is independent and delivers one bean to a matching view method.
 * Both detail loaders use the view's loadGoodDetail, and the error handlers only delegate to
 * BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.view.IDetailShareView;

public class DetailShareAtPtr extends BasePresenter<IDetailShareView> {

    public DetailShareAtPtr(IDetailShareView iBaseView) {
        super(iBaseView);
    }

    /**
     * The response arrives as a QRCodeBean and is passed to the view's getShareDetail unchanged.
     */
    public void getShareDetail(Long goodsId, Long couponAmount, String content) {
        addSubscription(RetrofitHelper.getDetailApiService().getShareDetail(goodsId, couponAmount, content), new BaseObserver<QRCodeBean>() {
            @Override
            public void onNext(QRCodeBean qrCodeBean) {
                mvpView.getShareDetail(qrCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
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
     * Takes no type argument and calls the detail API. AddTpwdAtPtr.loadTpwdTag instead sends a
     * type to the password API, although both produce a TpwdTagBean.
     */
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
