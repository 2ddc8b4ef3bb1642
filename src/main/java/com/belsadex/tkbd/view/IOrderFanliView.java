/*
 * Declares one callback, tbBuyerOrder, that receives an OrderListFanliBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OrderListFanliBean;

public interface IOrderFanliView {
    void tbBuyerOrder(OrderListFanliBean bean);
}
