/*
 * Declares four callbacks for the same four bean types as IMyOrderFrgView, but only loadOrderList
 * shares its name there. The JD, Pdd and Vph variants are named loadJDTKOrderListSearch,
 * loadPddTKOrderListSearch and loadVphTKOrderListSearch.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public interface IOrderSearchView {
    void loadOrderList(MyOrderListBean bean);
    void loadJDTKOrderListSearch(JDOrderListBean bean);
    void loadPddTKOrderListSearch(PddOrderListBean bean);
    void loadVphTKOrderListSearch(VphOrderListBean bean);

}
