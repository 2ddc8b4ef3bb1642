/*
 * Presenter that loads a paged goods list for a dg_id through the goods-list API and forwards it
 * to IGoodsListAtView. It also relays RxBus UnLoginBean events to the view's receviceNotify. A
 * failed load is only logged.
 */
package com.belsadex.tkbd.presenter;

import android.util.Log;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IGoodsListAtView;

public class GoodsListAtPtr extends BasePresenter<IGoodsListAtView> {

    public GoodsListAtPtr(IGoodsListAtView view) {
        super(view);
    }

    /**
     * dg_id, is_v2 and page are passed straight to loadGoodsListBean. is_v2 is an int rather than
     * a boolean, and no check limits its value.
     */
    public void loadGoodsList(int dg_id, int is_v2, int page) {
        addSubscription(RetrofitHelper.getGoodsListApiService().loadGoodsListBean(dg_id, is_v2, page), new BaseObserver<GoodsListBean>() {
            @Override
            public void onNext(GoodsListBean goodsListBean) {
                mvpView.loadGoodsList(goodsListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after BaseObserver's onError. String.valueOf turns a null message into the
                // text "null", so an exception without a message still logs a line.
                Log.i("wssssssss",String.valueOf(e.getMessage()));

            }
        });
    }
    /**
     * Each call registers one more UnLoginBean observer.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean eventBean) {
                mvpView.receviceNotify(eventBean);
            }

        });
    }
}
