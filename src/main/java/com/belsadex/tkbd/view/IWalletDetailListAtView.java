/*
 * Declares one callback, tradesList, which receives a TradesListBean like IWalletDetailAtView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TradesListBean;

public interface IWalletDetailListAtView {
    public void tradesList(TradesListBean tradesListBean);

}
