/*
 * Listens on the shared RxBus instance for UnLoginBean events and forwards each one to the
 * IOrgistrtView.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IOrgistrtView;

public class LoginOrRegisterPtr extends BasePresenter<IOrgistrtView> {


    public LoginOrRegisterPtr(IOrgistrtView mvpView) {
        super(mvpView);
    }

    /**
     * Registers the bus stream through addSubscription. Each call adds another observer, so
     * calling it twice registers two.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean unLoginBean) {
                mvpView.unLoginBean(unLoginBean);
            }
        });
    }
}
