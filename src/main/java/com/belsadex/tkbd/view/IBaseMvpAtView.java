/*
 * Declares two callbacks that take beans from the rxbus utility package: login receives an
 * UnLoginBean and ImPower receives an ImPowerBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IBaseMvpAtView {
    void login(UnLoginBean bean);

    void ImPower(ImPowerBean bean);
}
