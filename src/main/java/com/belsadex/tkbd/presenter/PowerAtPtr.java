/*
 * Requests a grant URL from the login API, either the default one or the Pdd variant. Both methods
 * report to the same view method, loadGrantUrl, so when both are started the callback alone does
 * not show which request produced a given bean.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.GrantUrlBean;
import com.belsadex.tkbd.view.IPowerView;

public class PowerAtPtr extends BasePresenter<IPowerView> {
    public PowerAtPtr(IPowerView mvpView) {
        super(mvpView);
    }

    public void loadGrantInfo() {
        addSubscription(RetrofitHelper.getLoginApiService().loadGrantUrl(), new BaseObserver<GrantUrlBean>() {
            @Override
            public void onNext(GrantUrlBean beiAnCodeBean) {
                mvpView.loadGrantUrl(beiAnCodeBean);
            }
        });
    }
    public void loadPddGrantInfo() {
        addSubscription(RetrofitHelper.getLoginApiService().loadPddGrantUrl(), new BaseObserver<GrantUrlBean>() {
            @Override
            public void onNext(GrantUrlBean beiAnCodeBean) {
                mvpView.loadGrantUrl(beiAnCodeBean);
            }
        });
    }
}
