/*
 * Presenter that requests grant information from the login API. It passes the GrantPowerBean to
 * IGrantPowerView.loadGrantInfo.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.belsadex.tkbd.view.IGrantPowerView;

public class GrantPowerAtPtr extends BasePresenter<IGrantPowerView>{
    public GrantPowerAtPtr(IGrantPowerView view) {
        super(view);
    }

    /**
     * Takes no arguments and has no onError override, so a failed request leaves the view without
     * any callback from this class.
     */
    public void loadGrantInfo(){
        addSubscription(RetrofitHelper.getLoginApiService().loadGrantInfo(), new BaseObserver<GrantPowerBean>() {
            @Override
            public void onNext(GrantPowerBean grantPowerBean) {
                mvpView.loadGrantInfo(grantPowerBean);
            }
        });
    }

}
