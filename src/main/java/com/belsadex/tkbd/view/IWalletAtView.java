/*
 * Declares one callback that delivers a WalletAccountInfoBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.WalletAccountInfoBean;

public interface IWalletAtView {
    public void loadAccountInfo(WalletAccountInfoBean walletAccountInfoBean);
}
