/*
 * Declares loadSettles taking a SettleBean, the same type that IFanLiJieSuanView's callback takes.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SettleBean;

public interface IJieSuanView {
    void loadSettles(SettleBean fanliBean);
}
