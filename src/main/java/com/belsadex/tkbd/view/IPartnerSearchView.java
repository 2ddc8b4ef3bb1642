/*
 * Declares loadMyPartner for a MyPartnerBean, with the same signature as IMyPartnerView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;

public interface IPartnerSearchView {
    void loadMyPartner(MyPartnerBean myPartnerBean);
}
