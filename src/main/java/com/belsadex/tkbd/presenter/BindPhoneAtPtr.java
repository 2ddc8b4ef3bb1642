/*
 * Handles phone binding through three independent requests on the login API: sending a captcha to
 * a phone number, checking an invitation code, and binding the phone with the captcha, invite code
 * and password pair. Each result bean goes straight to its matching view callback. The view
 * decides the order, since no method here waits for another.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.BindPhoneBean;
import com.belsadex.tkbd.moudle.network.bean.CheckInviteBean;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.view.IBindPhoneAtView;

public class BindPhoneAtPtr extends BasePresenter<IBindPhoneAtView> {

    public BindPhoneAtPtr(IBindPhoneAtView iBaseView) {
        super(iBaseView);
    }


    public void getCaptcha(String phone) {
        addSubscription(RetrofitHelper.getLoginApiService().getCaptcha(phone), new BaseObserver<GetCaptchaBean>() {
            @Override
            public void onNext(GetCaptchaBean captchaBean) {
                mvpView.loadPhoneCaptcha(captchaBean);
            }
        });
    }

    /**
     * password and passwordConfirmation are both sent as given; no comparison between them is made
     * in this presenter.
     */
    public void bindPhone(String phone, String captcha, String invitaCode, String password, String passwordConfirmation) {
        addSubscription(RetrofitHelper.getLoginApiService().bindPhone(phone, captcha, invitaCode, password, passwordConfirmation), new BaseObserver<BindPhoneBean>() {
            @Override
            public void onNext(BindPhoneBean bindPhoneBean) {
                mvpView.BindPhoneBean(bindPhoneBean);
            }
        });
    }


    public void checkInvite(String invitaCode) {
        addSubscription(RetrofitHelper.getLoginApiService().checkInvite(invitaCode), new BaseObserver<CheckInviteBean>() {
            @Override
            public void onNext(CheckInviteBean checkInviteBean) {
                // Unlike the captcha and bind handlers, this one updates the view before calling
                // the base onNext.
                mvpView.checkInvite(checkInviteBean);
                super.onNext(checkInviteBean);
            }
        });
    }
}
