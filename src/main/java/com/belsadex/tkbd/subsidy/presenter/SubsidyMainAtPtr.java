/*
 * Backs the subsidy home screen with two calls. One loads the summary info and one switches a
 * module on or off by type and status. Each response is passed to the view method of the same
 * name. Failures are handled only by the base observer, and the view is never called back.
 */
package com.belsadex.tkbd.subsidy.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyMainInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SwitchMoudleBean;
import com.belsadex.tkbd.subsidy.view.ISubsidyMainView;

public class SubsidyMainAtPtr extends BasePresenter<ISubsidyMainView> {
    public SubsidyMainAtPtr(ISubsidyMainView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no arguments, so each call asks for the same summary and the view replaces what it
     * shows with the result.
     */
    public void loadSubsidyinfo() {
        addSubscription(RetrofitHelper
                .getSubsidyApiService().loadsubsidyInfo(), new BaseObserver<SubsidyMainInfoBean>() {
            @Override
            public void onNext(SubsidyMainInfoBean value) {
                super.onNext(value);
                mvpView.loadSubsidyinfo(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Both type and status go through as strings with no checks. The meaning of each value is left
     * to the API, and the view reads the outcome from SwitchMoudleBean.
     */
    public void switchModule(String type,String status){
        addSubscription(RetrofitHelper
                .getSubsidyApiService().switchModule(type,status), new BaseObserver<SwitchMoudleBean>() {
            @Override
            public void onNext(SwitchMoudleBean value) {
                super.onNext(value);
                mvpView.switchModule(value);
            }

            @Override
            public void onError(Throwable e) {
                // The view gets no callback on failure, so a switch the user already flipped is
                // not reverted here.
                super.onError(e);
            }
        });
    }

}
