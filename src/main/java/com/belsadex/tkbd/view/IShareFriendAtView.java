/*
 * Declares one callback that delivers a ShareFansBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ShareFansBean;

public interface IShareFriendAtView {
    public void loadShareFans(ShareFansBean shareFansBean);

}
