/*
 * Declares loadBrandGoods taking a JDGoodsByCatBean, the type that IJDIndexMainFrgView's
 * loadGoodsByCat also takes.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;

public interface IJDBrandGoodsView {
    void loadBrandGoods(JDGoodsByCatBean bean);
}
