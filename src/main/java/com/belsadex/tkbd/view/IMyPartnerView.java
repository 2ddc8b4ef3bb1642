/*
 * Declares loadMyPartner for a MyPartnerBean, with the same signature as IPartnerSearchView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;

public interface IMyPartnerView {
    void loadMyPartner(MyPartnerBean myPartnerBean);
}
