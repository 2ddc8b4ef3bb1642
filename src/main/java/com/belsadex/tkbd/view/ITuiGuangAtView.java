/*
 * Declares two callbacks, one receiving agent info and one receiving the result of saving it as a
 * SaveAgentInfoBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.SaveAgentInfoBean;

public interface ITuiGuangAtView {
    public void loadAgentInfo(AgentInfoBean agentInfoBean);

    public void saveAgentInfo(SaveAgentInfoBean saveAgentInfoBean);

}
