/*
 * Loads the list of JD themes from the JD API service, with no parameters, and passes the
 * JDThemeListBean to the view once BaseObserver's onNext has seen it.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;
import com.belsadex.tkbd.view.IJDThemeListView;

public class JDThemeListAtPtr extends BasePresenter<IJDThemeListView> {

    public JDThemeListAtPtr(IJDThemeListView mvpView) {
        super(mvpView);
    }

    public void loadThemeList() {
        addSubscription(RetrofitHelper.getJdApiService().loadThemeList(), new BaseObserver<JDThemeListBean>() {
            @Override
            public void onNext(JDThemeListBean bean) {
                // Only successful replies reach the view; failures stop at BaseObserver.
                super.onNext(bean);
                mvpView.loadThemeList(bean);
            }
        });
    }
}
