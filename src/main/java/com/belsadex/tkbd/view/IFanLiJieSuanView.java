/*
 * Declares one callback delivering a SettleBean, the same type that IJieSuanView's loadSettles
 * takes.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SettleBean;

public interface IFanLiJieSuanView {
    void loadSettlesBuyer(SettleBean fanliBean);
}
