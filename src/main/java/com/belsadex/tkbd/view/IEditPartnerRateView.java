/*
 * Declares one callback, savePartner, that receives a SavePartnerRateBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SavePartnerRateBean;

public interface IEditPartnerRateView {

    void savePartner(SavePartnerRateBean savePartnerRateBean);

}
