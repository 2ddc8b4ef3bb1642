/*
 * Presenter that sends a startFanli request for one user id through the getFanLiApiservice API. It
 * delivers the StartFanLiBean to IFanLiSettingView.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.StartFanLiBean;
import com.belsadex.tkbd.view.IFanLiSettingView;

public class FanLiSettingAtPtr extends BasePresenter<IFanLiSettingView> {
    public FanLiSettingAtPtr(IFanLiSettingView view) {
        super(view);
    }

    public void startFanli(int user_id) {
        addSubscription(RetrofitHelper.getFanLiApiservice().startFanli(user_id), new BaseObserver<StartFanLiBean>() {
            @Override
            public void onNext(StartFanLiBean startFanLiBean) {
                // The view is notified before BaseObserver's onNext runs, which is the reverse of
                // the order used in EditMyAgentAtPtr.
                mvpView.startFanli(startFanLiBean);
                super.onNext(startFanLiBean);
            }
        });
    }
}
