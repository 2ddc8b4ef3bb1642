/*
 * Requests one page of fans that match a keyword from the balance API's loadTkFans endpoint and
 * hands the MyPartnerBean result to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.view.IAgentFansView;

public class AgentFansAtPtr extends BasePresenter<IAgentFansView> {
    public AgentFansAtPtr(IAgentFansView iBaseView) {
        super(iBaseView);
    }

    public void loadAgentFans(String keyword, int page) {
        // The service takes page first, then null as the second argument, then keyword, so the
        // order differs from this method's own parameters.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTkFans(page, null, keyword), new BaseObserver<MyPartnerBean>() {
            @Override
            public void onNext(MyPartnerBean myPartnerBean) {
                mvpView.loadAgentFans(myPartnerBean);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
