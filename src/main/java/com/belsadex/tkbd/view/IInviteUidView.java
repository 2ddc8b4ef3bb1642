/*
 * Declares one callback, bindInviteUser, that receives a BindInviteUserBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.BindInviteUserBean;

public interface IInviteUidView {
    void bindInviteUser(BindInviteUserBean bindInviteUserBean);
}
