/*
 * Declares loadMyFans for a FansBean, with the same signature as IFansAtView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FansBean;

public interface IMyPartnerFansView {
    void loadMyFans(FansBean fansBean);
}
