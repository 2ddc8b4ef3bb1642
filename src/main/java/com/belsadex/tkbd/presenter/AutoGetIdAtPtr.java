/*
 * Sends a path to the login API's loadAutoPid endpoint and forwards the returned AutoGetIdBean to
 * the view. Only onNext is overridden, so errors and completion are left entirely to BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AutoGetIdBean;
import com.belsadex.tkbd.view.IAutoGetIdAtView;

public class AutoGetIdAtPtr extends BasePresenter<IAutoGetIdAtView> {

    public AutoGetIdAtPtr(IAutoGetIdAtView iBaseView) {
        super(iBaseView);
    }

    public void loadAutoPid(String path) {
        addSubscription(RetrofitHelper.getLoginApiService().loadAutoPid(path), new BaseObserver<AutoGetIdBean>() {
            @Override
            public void onNext(AutoGetIdBean autoGetIdBean) {
                mvpView.loadAutoPid(autoGetIdBean);
            }
        });
    }

}
