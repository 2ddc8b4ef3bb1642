/*
 * Contract for delivering a VphGoodsByCatBean to the implementing view and for passing it a
 * VphRefreshOrLoadMore value.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;

public interface IVphIndexMainFrgView {
    void loadGoodsByCat(VphGoodsByCatBean goodsByCatBean);
    void loadRefreshOrLoadMore(VphRefreshOrLoadMore refreshOrLoadMore);
}
