/*
 * Declares loadMyAgent for a MyAgentBean, whereas IOrderView's loadMyAgent takes an
 * OrderRightSearchBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;

public interface IMyAgentView {
    void loadMyAgent(MyAgentBean myAgentBean);

}
