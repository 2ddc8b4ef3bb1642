/*
 * Declares four order-list callbacks taking MyOrderListBean, JDOrderListBean, PddOrderListBean and
 * VphOrderListBean, the last from the separate vph bean package. The method set is identical to
 * IFansOrderFrgView's.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public interface IMyOrderFrgView {
    void loadOrderList(MyOrderListBean bean);
    void loadJDOrderList(JDOrderListBean bean);
    void loadPddOrderList(PddOrderListBean pddOrderListBean);
    void loadVphOrderList(VphOrderListBean vphOrderListBean);
}
