/*
 * Binds an ILoginAtView through BasePresenter and adds no requests or state of its own.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.view.ILoginAtView;

public class LoginAtPtr extends BasePresenter<ILoginAtView> {


    public LoginAtPtr(ILoginAtView mvpView) {
        super(mvpView);
    }


}
