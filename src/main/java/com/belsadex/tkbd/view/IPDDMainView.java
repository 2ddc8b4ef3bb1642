/*
 * Declares three callbacks: loadCategory takes a PddCategoryBean, loadIndex a PddIndexBean, and
 * loadPddRefreshLoad the rxbus PddRefreshOrLoadMore, matching the layout of IJDMainView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.PddIndexBean;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;

public interface IPDDMainView {
    void loadCategory(PddCategoryBean bean);

    void loadIndex(PddIndexBean bean);

    void loadPddRefreshLoad(PddRefreshOrLoadMore pddRefreshOrLoadMore);
}
