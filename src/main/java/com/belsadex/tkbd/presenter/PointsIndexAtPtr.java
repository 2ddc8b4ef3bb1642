/*
 * Loads the points overview and performs a check-in, both through the points-system API service.
 * Unlike most presenters here, both onNext methods notify the view first and only then call
 * BaseObserver.onNext, so anything the base class does runs after the view has been updated.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.UserCheckinBean;
import com.belsadex.tkbd.view.IPointsIndexView;

public class PointsIndexAtPtr extends BasePresenter<IPointsIndexView> {
    public PointsIndexAtPtr(IPointsIndexView mvpView) {
        super(mvpView);
    }

    public void loadPointsIndex() {
        addSubscription(RetrofitHelper.getPointsSystemApiService().loadPointsIndex(), new BaseObserver<PointsIndexBean>() {
            @Override
            public void onNext(PointsIndexBean loginBean) {
                mvpView.loadPointsIndex(loginBean);
                super.onNext(loginBean);
            }
        });
    }

    /**
     * Each call sends its own check-in request, and the view's userCheckin receives whatever bean
     * the server returns, with no code check in between.
     */
    public void userCheckin() {
        addSubscription(RetrofitHelper.getPointsSystemApiService().userCheckin(), new BaseObserver<UserCheckinBean>() {
            @Override
            public void onNext(UserCheckinBean userCheckinBean) {
                mvpView.userCheckin(userCheckinBean);
                super.onNext(userCheckinBean);
            }
        });
    }

}
