/*
 * Declares loadGoodsByCat for a JDGoodsByCatBean and loadRefreshOrLoadMore for the
 * JDRefreshOrLoadMore from the rxbus utility package.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;

public interface IJDIndexMainFrgView {
    void loadGoodsByCat(JDGoodsByCatBean bean);

    void loadRefreshOrLoadMore(JDRefreshOrLoadMore bean);
}
