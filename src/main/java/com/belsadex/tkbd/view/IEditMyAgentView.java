/*
 * Declares one callback, editAgent, that hands an EditAgentBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.EditAgentBean;

public interface IEditMyAgentView {
    void editAgent(EditAgentBean editAgentBean);
}
