/*
 * Fetches the data a share screen needs for one goods item: the share payload and the goods detail
 * by id from the Vph API service, plus a tpwd tag from the detail API service. Nothing here orders
 * or links the three requests, so a view that needs all of them must track which results have
 * arrived. Each success goes only to its matching view method, and each onError override simply
 * defers to BaseObserver.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;
import com.belsadex.tkbd.vph.view.IVphGoodsDetailShareView;

/**
 *    desc   : 京粉商品分享
 */
public class VphGoodsDetailShareAtPtr extends BasePresenter<IVphGoodsDetailShareView> {

    public VphGoodsDetailShareAtPtr(IVphGoodsDetailShareView mvpView) {
        super(mvpView);
    }


    public void getVphGoodsShareDetail(String id){
        // "" + id gives the same text as id, or the four letters "null" when id is null. A null id
        // is therefore still sent as a request value.
        addSubscription(RetrofitHelper.getVphApiService()
                .getShare("" + id), new BaseObserver<VphGoodsDetailShareBean>() {
            @Override
            public void onNext(VphGoodsDetailShareBean vphGoodsDetailShareBean) {
                mvpView.getShareDetail(vphGoodsDetailShareBean);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    public void loadVphGoodDetail(String id){
        addSubscription(RetrofitHelper.getVphApiService()
                .loadVphGoodsDetail(id), new BaseObserver<VphGoodsDetailBean>() {
            @Override
            public void onNext(VphGoodsDetailBean vphGoodsDetailBean) {
                mvpView.loadVphGoodDetail(vphGoodsDetailBean);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    public void loadTpwdTag() {
        addSubscription(RetrofitHelper.getDetailApiService()
                .loadTpwdTag(), new BaseObserver<TpwdTagBean>() {
            @Override
            public void onNext(TpwdTagBean tpwdTagBean) {
                mvpView.loadTpwdTag(tpwdTagBean);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

}
