package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;
import com.belsadex.tkbd.vph.view.IVphBrandGoodsView;

/**
 *    desc   : 京粉品牌精选
 */
public class VphBrandGoodsAtPtr extends BasePresenter<IVphBrandGoodsView> {

    public VphBrandGoodsAtPtr(IVphBrandGoodsView mvpView) {
        super(mvpView);
    }

    /**
     * Loads one page of brand goods for tbId through the Vph API service. The view is told after
     * the base observer's onNext runs.
     */
    public void loadBrandGoods(int page, String tbId){
        addSubscription(RetrofitHelper.getVphApiService()
                .loadJingfen(page, tbId), new BaseObserver<VphGoodsByCatBean>() {
            @Override
            public void onNext(VphGoodsByCatBean vphGoodsByCatBean) {
                super.onNext(vphGoodsByCatBean);
                mvpView.loadBrandGoods(vphGoodsByCatBean);
            }
        });
    }
}
