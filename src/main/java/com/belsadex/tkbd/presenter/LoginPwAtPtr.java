/*
 * Sends a phone-and-password login request through the login API and hands the resulting
 * LoginBeanByPhonePwd to the ILoginPwAtView. Nothing is checked or stored here, so the view
 * decides what the response means.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;
import com.belsadex.tkbd.view.ILoginPwAtView;

public class LoginPwAtPtr extends BasePresenter<ILoginPwAtView> {


    public LoginPwAtPtr(ILoginPwAtView mvpView) {
        super(mvpView);
    }

    /**
     * Phone and password go to the service exactly as given, with no trimming or validation.
     */
    public void loginByPhonePwd(String phone,String password){
        addSubscription(RetrofitHelper.getLoginApiService().loginByPhonePwd(phone,password), new BaseObserver<LoginBeanByPhonePwd>() {
            @Override
            public void onNext(LoginBeanByPhonePwd loginBeanByPhonePwd) {
                mvpView.loginByPhonePwd(loginBeanByPhonePwd);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
