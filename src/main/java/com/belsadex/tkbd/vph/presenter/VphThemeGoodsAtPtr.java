/*
 * Requests the goods for one theme id from the Vph API service and passes the VphThemeGoodsBean to
 * the view after BaseObserver's onNext has run. Only success reaches the view; errors are left
 * entirely to BaseObserver.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeGoodsBean;
import com.belsadex.tkbd.vph.view.IVphThemeGoodsView;

/**
 *    desc   : 京粉主题商品
 */
public class VphThemeGoodsAtPtr extends BasePresenter<IVphThemeGoodsView> {

    public VphThemeGoodsAtPtr(IVphThemeGoodsView mvpView) {
        super(mvpView);
    }


    public void loadThemeGoods(String themeId){
        addSubscription(RetrofitHelper.getVphApiService()
                .loadThemeGoods(themeId), new BaseObserver<VphThemeGoodsBean>() {
            @Override
            public void onNext(VphThemeGoodsBean vphThemeGoodsBean) {
                super.onNext(vphThemeGoodsBean);
                mvpView.loadThemeGoods(vphThemeGoodsBean);
            }
        });
    }
}
