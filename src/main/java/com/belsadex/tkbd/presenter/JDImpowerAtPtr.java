/*
 * Sends the code, state and redirect uri from a JD authorization step to the JD API's grant
 * endpoint and hands the resulting JDGrantBean to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDGrantBean;
import com.belsadex.tkbd.view.IJDImpowerView;

public class JDImpowerAtPtr extends BasePresenter<IJDImpowerView> {

    public JDImpowerAtPtr(IJDImpowerView mvpView) {
        super(mvpView);
    }

    public void loadJDGrant(String code, String state, String uri) {

        addSubscription(RetrofitHelper.getJdApiService().loadJDGrant(code, state, uri), new BaseObserver<JDGrantBean>() {
            @Override
            public void onNext(JDGrantBean bean) {
                // The view receives the grant before BaseObserver's own onNext runs, the reverse
                // of the order used by the other presenters that call it.
                mvpView.loadJDGrant(bean);
                super.onNext(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }
}
