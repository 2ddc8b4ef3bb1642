/*
 * Drives phone login in two steps: getCaptcha requests a captcha for the number, and quickLogin
 * submits the number together with the code the user entered. The presenter holds no state between
 * the two calls, so the view keeps the phone number and passes the same value to both.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;
import com.belsadex.tkbd.view.IPhoneCodeView;

public class PhoneCodeAtPtr extends BasePresenter<IPhoneCodeView> {
    public PhoneCodeAtPtr(IPhoneCodeView mvpView) {
        super(mvpView);
    }

    public void getCaptcha(String mPhone) {
        addSubscription(RetrofitHelper.getLoginApiService().getCaptcha(mPhone), new BaseObserver<GetCaptchaBean>() {
            @Override
            public void onNext(GetCaptchaBean beiAnCodeBean) {
                mvpView.loadPhoneCaptcha(beiAnCodeBean);
            }
        });
    }

    public void quickLogin(String mPhone, String mEtCodeString) {
        addSubscription(RetrofitHelper.getLoginApiService().quickLogin(mPhone, mEtCodeString), new BaseObserver<LoginBeanByPhonePwd>() {
            @Override
            public void onNext(LoginBeanByPhonePwd bean) {
                mvpView.quickLogin(bean);
            }
        });
    }
}
