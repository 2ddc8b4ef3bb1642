/*
 * Declares one callback that delivers a TradesListBean, the same type IWalletDetailListAtView
 * receives.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TradesListBean;

public interface IWalletDetailAtView {
    public void tradesDetail(TradesListBean tradesListBean);
}
