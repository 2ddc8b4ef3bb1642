/*
 * Declares two callbacks, one receiving a captcha result and one receiving a login result typed
 * LoginBeanByPhonePwd.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;
import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;

public interface IPhoneCodeView {
    public void loadPhoneCaptcha(GetCaptchaBean getCaptchaBean);

    public void quickLogin(LoginBeanByPhonePwd loginBeanByPhonePwd);
}
