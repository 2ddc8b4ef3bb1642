/*
 * Declares three callbacks that deliver a goods-by-category bean, a PddBeianInfoBean, and a
 * PddRefreshOrLoadMore event from the rxbus utility package.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;

public interface IPddIndexMainFrgView {
    public void loadGoodsByCat(PddGoodsByCatBean pddGoodsByCatBean);

    public void pddBeianInfo(PddBeianInfoBean pddBeianInfoBean);

    public void loadRefreshOrLoadMore(PddRefreshOrLoadMore pddRefreshOrLoadMore);

}
