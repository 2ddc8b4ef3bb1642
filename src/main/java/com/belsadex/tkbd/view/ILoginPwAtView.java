/*
 * Declares one callback, loginByPhonePwd, that receives a LoginBeanByPhonePwd from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.LoginBeanByPhonePwd;

public interface ILoginPwAtView {
    void loginByPhonePwd(LoginBeanByPhonePwd pwd);
}
