/*
 * Declares two callbacks, one for a SettleTkBean and one passing an OrderRightSearchBean to
 * loadMyAgent.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SettleTkBean;

public interface ITkJieSuanView {

    public void loadSettleTk(SettleTkBean settleTkBean);

    public void loadMyAgent(OrderRightSearchBean orderSearchBean);
}
