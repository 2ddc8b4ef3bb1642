/*
 * Fetches the theme list in one request with no arguments and passes the bean to the view after
 * BaseObserver.onNext; failures are left to BaseObserver, and no view method is called here when
 * the request fails.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PddThemeListBean;
import com.belsadex.tkbd.view.IPddThemeListView;

public class PddThemeListAtPtr extends BasePresenter<IPddThemeListView> {
    public PddThemeListAtPtr(IPddThemeListView mvpView) {
        super(mvpView);
    }

    public void loadThemeList() {
        addSubscription(RetrofitHelper.getPddService().loadThemeList(), new BaseObserver<PddThemeListBean>() {
            @Override
            public void onNext(PddThemeListBean loginBean) {
                super.onNext(loginBean);
                mvpView.loadThemeList(loginBean);
            }
        });
    }

}
