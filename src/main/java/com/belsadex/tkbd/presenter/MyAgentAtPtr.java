/*
 * Loads one page of MyAgentBean data through RetrofitHelper's balance API service and forwards it
 * unchanged to the IMyAgentView.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;
import com.belsadex.tkbd.view.IMyAgentView;

public class MyAgentAtPtr extends BasePresenter<IMyAgentView> {

    public MyAgentAtPtr(IMyAgentView mvpView) {
        super(mvpView);
    }

    /**
     * pages is passed straight to myAgent; paging and bounds are left to the server and the view.
     */
    public void loadMyAgent(int pages){
        addSubscription(RetrofitHelper.getBalanceApiservice().myAgent(pages), new BaseObserver<MyAgentBean>() {
            @Override
            public void onNext(MyAgentBean myAgentBean) {
                mvpView.loadMyAgent(myAgentBean);
            }
        });
    }
}
