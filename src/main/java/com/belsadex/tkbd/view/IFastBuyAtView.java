/*
 * Declares one callback, loadQgTime, that receives a QgTimeBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.QgTimeBean;

public interface IFastBuyAtView {
    void loadQgTime(QgTimeBean bean);
}
