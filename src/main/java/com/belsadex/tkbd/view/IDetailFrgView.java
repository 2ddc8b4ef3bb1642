/*
 * Declares loadGoodDetail and getPrivilegeLink with the same signatures as IDetailAtView, without
 * its two favorite callbacks.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;

public interface IDetailFrgView {
    void loadGoodDetail(DetailBean bean);
    void getPrivilegeLink(PrivilegeLinkBean bean);
}
