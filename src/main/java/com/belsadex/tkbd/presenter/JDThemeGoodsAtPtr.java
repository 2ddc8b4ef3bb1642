/*
 * Fetches the goods of one JD theme by its id through the JD API service and hands the reply to
 * the view's loadThemeGoods after BaseObserver's onNext has run.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDThemeGoodsBean;
import com.belsadex.tkbd.view.IJDThemeGoodsView;

public class JDThemeGoodsAtPtr extends BasePresenter<IJDThemeGoodsView> {
    public JDThemeGoodsAtPtr(IJDThemeGoodsView mvpView) {
        super(mvpView);
    }

    /**
     * The id goes to the service as given, with no check for null or empty values.
     */
    public void loadThemeGoods(String id) {

        addSubscription(RetrofitHelper.getJdApiService().loadThemeGoods(id), new BaseObserver<JDThemeGoodsBean>() {
            @Override
            public void onNext(JDThemeGoodsBean bean) {
                super.onNext(bean);
                mvpView.loadThemeGoods(bean);
            }
        });
    }
}
