/*
 * Sends the user name, phone number and password to the Vph API service's grant endpoint and
 * passes the resulting VphGrantBean to the view.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGrantBean;
import com.belsadex.tkbd.vph.view.IVphImpowerView;

/**
 *    desc   : 京粉授权
 */
public class VphImpowerAtPtr extends BasePresenter<IVphImpowerView> {


    public VphImpowerAtPtr(IVphImpowerView mvpView) {
        super(mvpView);
    }

    /**
     * 京粉授权
     */
    public void loadVphGrant(String userName, String phoneNo, String password) {
        addSubscription(RetrofitHelper.getVphApiService()
                .loadVphGrant(userName, phoneNo, password), new BaseObserver<VphGrantBean>() {
            @Override
            public void onNext(VphGrantBean vphGrantBean) {
                // The view is notified before super.onNext runs, the reverse of loaders such as
                // loadThemeList, which call super first.
                mvpView.loadVphGrant(vphGrantBean);
                super.onNext(vphGrantBean);

            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }
}
