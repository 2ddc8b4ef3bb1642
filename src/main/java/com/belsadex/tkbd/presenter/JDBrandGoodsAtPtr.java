/*
 * Requests goods for an index and an id from the JD API service's loadJingfen endpoint and gives
 * the parsed JDGoodsByCatBean to the view's loadBrandGoods.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.view.IJDBrandGoodsView;

public class JDBrandGoodsAtPtr extends BasePresenter<IJDBrandGoodsView> {
    public JDBrandGoodsAtPtr(IJDBrandGoodsView mvpView) {
        super(mvpView);
    }

    public void loadBrandGoods(int index, String id) {
        addSubscription(RetrofitHelper.getJdApiService().loadJingfen(index, id), new BaseObserver<JDGoodsByCatBean>() {
            @Override
            public void onNext(JDGoodsByCatBean bean) {
                // BaseObserver's own onNext sees each reply before the view does.
                super.onNext(bean);
                mvpView.loadBrandGoods(bean);
            }
        });
    }
}
