/*
 * Declares one callback, loadMyFans, taking a FansBean, with the same signature as
 * IMyPartnerFansView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FansBean;

public interface IFansAtView {
    void loadMyFans(FansBean fansBean);
}
