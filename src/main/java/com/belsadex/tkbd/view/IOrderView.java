/*
 * Declares loadMyAgent taking an OrderRightSearchBean, unlike the MyAgentBean version in
 * IMyAgentView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;

public interface IOrderView {
    void loadMyAgent(OrderRightSearchBean orderRightSearchBean);
}
