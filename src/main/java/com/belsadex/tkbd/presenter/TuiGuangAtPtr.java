/*
 * Loads and saves agent info through the login service, forwarding the AgentInfoBean or
 * SaveAgentInfoBean to the matching view method; failures are left to BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.SaveAgentInfoBean;
import com.belsadex.tkbd.view.ITuiGuangAtView;

public class TuiGuangAtPtr extends BasePresenter<ITuiGuangAtView> {

    public TuiGuangAtPtr(ITuiGuangAtView mvpView) {
        super(mvpView);
    }

    public void loadAgentInfo() {
        addSubscription(RetrofitHelper.getLoginApiService().loadAgentInfo(), new BaseObserver<AgentInfoBean>() {
            @Override
            public void onNext(AgentInfoBean t) {
                mvpView.loadAgentInfo(t);
            }
        });


    }

    public void saveAgentInfo(String name, String phone, String wx, String qq, String ddhm, String address, String bz) {
        // All seven strings go to saveAgentInfo in the order received, so callers must keep that
        // order. Nothing here validates or trims them; each value goes to the service call
        // unchanged.
        addSubscription(RetrofitHelper.getLoginApiService().saveAgentInfo(name, phone, wx, qq, ddhm, address, bz), new BaseObserver<SaveAgentInfoBean>() {
            @Override
            public void onNext(SaveAgentInfoBean t) {
                mvpView.saveAgentInfo(t);
            }
        });
    }
}
