/*
 * Declares three callbacks: loadCategory takes a JDCategoryBean, loadIndex a JDIndexBean, and
 * loadJDRefreshLoad the rxbus JDRefreshOrLoadMore, paralleling the three methods of IPDDMainView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.JDIndexBean;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;

public interface IJDMainView {
    void loadCategory(JDCategoryBean bean);

    void loadIndex(JDIndexBean bean);

    void loadJDRefreshLoad(JDRefreshOrLoadMore jdRefreshOrLoadMore);
}
