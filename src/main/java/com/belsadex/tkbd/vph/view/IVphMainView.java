/*
 * Contract for delivering a VphIndexBean and a VphCategoryBean to the implementing view, plus a
 * callback that takes a VphRefreshOrLoadMore value.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphCategoryBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphIndexBean;

public interface IVphMainView {
    void loadVphRefreshLoad(VphRefreshOrLoadMore refreshOrLoadMore);
    void loadIndex(VphIndexBean indexBean);
    void loadCategory(VphCategoryBean categoryBean);
}
