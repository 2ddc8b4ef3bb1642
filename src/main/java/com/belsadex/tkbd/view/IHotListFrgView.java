/*
 * Declares loadPureCate, which receives a TopNavBean just as IFindFrgView's loadTopNav does.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TopNavBean;

public interface IHotListFrgView {
    void loadPureCate(TopNavBean topNavBean);
}
