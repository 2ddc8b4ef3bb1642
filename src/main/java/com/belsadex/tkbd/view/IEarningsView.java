/*
 * Declares two callbacks: loadMyIncome receives a MyInComeBean and loadMyIncomeTk receives a
 * MyInComeTkBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.MyInComeBean;
import com.belsadex.tkbd.moudle.network.bean.MyInComeTkBean;

public interface IEarningsView {
    void loadMyIncome(MyInComeBean inComeBean);

    void loadMyIncomeTk(MyInComeTkBean inComeTkBean);

}
