/*
 * Declares one callback delivering a MyPartnerBean, the same bean type that IMyPartnerView and
 * IPartnerSearchView receive.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;

public interface IAgentFansView {
    void loadAgentFans(MyPartnerBean myPartnerBean);
}
