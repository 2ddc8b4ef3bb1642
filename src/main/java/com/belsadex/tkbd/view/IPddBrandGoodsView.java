/*
 * Declares loadBrandGoods for a PddGoodsByCatBean and pddBeianInfo for a PddBeianInfoBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;

public interface IPddBrandGoodsView {
    void loadBrandGoods(PddGoodsByCatBean bean);
    void pddBeianInfo(PddBeianInfoBean bean);
}
