/*
 * Declares one callback, loadOrderList, that receives an OtherPlatFormOrderListBean from its
 * caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OtherPlatFormOrderListBean;

public interface IOtherPlatFormOrderView {
    void loadOrderList(OtherPlatFormOrderListBean bean);
}
