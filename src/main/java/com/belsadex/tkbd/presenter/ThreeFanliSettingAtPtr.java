/*
 * Loads the ThreeFanli setting for a given id from the fanli service and passes the
 * ThreeFanLiSettingBean to the view's loadThreeFanliSetting, after BaseObserver's onNext has run;
 * errors are left to BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ThreeFanLiSettingBean;
import com.belsadex.tkbd.view.IThreeFanliSettingAtView;

public class ThreeFanliSettingAtPtr extends BasePresenter<IThreeFanliSettingAtView> {


    public ThreeFanliSettingAtPtr(IThreeFanliSettingAtView mvpView) {
        super(mvpView);
    }

    public void getThreeFanliSetting(int id) {
        addSubscription(RetrofitHelper.getFanLiApiservice().getThreeFanli(id), new BaseObserver<ThreeFanLiSettingBean>() {
            @Override
            public void onNext(ThreeFanLiSettingBean t) {
                super.onNext(t);
                mvpView.loadThreeFanliSetting(t);
            }
        });
    }
}
