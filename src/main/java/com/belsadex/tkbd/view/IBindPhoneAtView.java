/*
 * Declares three callbacks, each delivering one bean to the implementer: a GetCaptchaBean, a
 * CheckInviteBean, and a BindPhoneBean, the last through a method named after its own parameter
 * type.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.BindPhoneBean;
import com.belsadex.tkbd.moudle.network.bean.CheckInviteBean;
import com.belsadex.tkbd.moudle.network.bean.GetCaptchaBean;

public interface IBindPhoneAtView {
    void loadPhoneCaptcha(GetCaptchaBean captchaBean);

    void checkInvite(CheckInviteBean checkInviteBean);

    void BindPhoneBean(BindPhoneBean bindPhoneBean);
}
