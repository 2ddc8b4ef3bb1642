/*
 * Submits three rate strings and a status to the FanLi API's setThreeFanliRate endpoint and
 * returns the SetFanliBean reply to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SetFanliBean;
import com.belsadex.tkbd.view.IDLFanLiSettingView;

public class DLFanLiSettingAtPtr extends BasePresenter<IDLFanLiSettingView> {
    public DLFanLiSettingAtPtr(IDLFanLiSettingView iBaseView) {
        super(iBaseView);
    }

    /**
     * rate, vsRate and jdRate are sent as strings exactly as received, so any number formatting is
     * up to the caller. The base onNext runs before the view's setFanli.
     */
    public void setFanliRate(String rate, String vsRate, String jdRate, int status) {
        addSubscription(RetrofitHelper.getFanLiApiservice().setThreeFanliRate(rate, vsRate, jdRate, status), new BaseObserver<SetFanliBean>() {
            @Override
            public void onNext(SetFanliBean setFanliBean) {
                super.onNext(setFanliBean);
                mvpView.setFanli(setFanliBean);
            }
        });
    }
}
