/*
 * Declares one callback that hands a SingleOrderBean to the implementing view.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;

public interface ISingleOrderDetailView {
    public void loadSingleOrder(SingleOrderBean singleOrderBean);
}
