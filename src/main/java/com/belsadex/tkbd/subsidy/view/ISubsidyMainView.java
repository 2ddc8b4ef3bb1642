/*
 * Callback contract for a subsidy main screen, receiving its main info bean and a module-switch
 * result bean.
 */
package com.belsadex.tkbd.subsidy.view;

import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyMainInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SwitchMoudleBean;

public interface ISubsidyMainView {
    void loadSubsidyinfo(SubsidyMainInfoBean subsidyMainInfoBean);
    void switchModule(SwitchMoudleBean bean);
}
