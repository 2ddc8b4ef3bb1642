/*
 * Declares two callbacks: precharge receives a PrechargeBean and charge receives a ChargeBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ChargeBean;
import com.belsadex.tkbd.moudle.network.bean.PrechargeBean;

public interface IChargeAtView {
    void precharge(PrechargeBean prechargeBean);
    void charge(ChargeBean prechargeBean);
}
