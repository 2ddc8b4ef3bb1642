/*
 * Presenter that fetches the QgTimeBean from the hot-list API without arguments. It passes the
 * result to IFastBuyAtView.loadQgTime.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.QgTimeBean;
import com.belsadex.tkbd.view.IFastBuyAtView;

public class FastBuyAtPtr extends BasePresenter<IFastBuyAtView> {
    public FastBuyAtPtr(IFastBuyAtView view) {
        super(view);
    }

    /**
     * Takes no parameters, so repeated calls issue identical requests and each one adds another
     * subscription. Failures only reach BaseObserver.
     */
    public void loadQgTime() {
        addSubscription(RetrofitHelper.getHotListApiService().loadQgTime(), new BaseObserver<QgTimeBean>() {
            @Override
            public void onNext(QgTimeBean qgTimeBean) {
                mvpView.loadQgTime(qgTimeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
