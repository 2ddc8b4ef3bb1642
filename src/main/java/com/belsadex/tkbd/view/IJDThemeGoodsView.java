/*
 * Declares one callback, loadThemeGoods, that receives a JDThemeGoodsBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDThemeGoodsBean;

public interface IJDThemeGoodsView {
    void loadThemeGoods(JDThemeGoodsBean bean);
}
