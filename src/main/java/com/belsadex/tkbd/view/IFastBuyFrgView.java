/*
 * Declares one callback, loadFastBuy, that receives a FastBuyBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FastBuyBean;

public interface IFastBuyFrgView {
    void loadFastBuy(FastBuyBean bean);
}
