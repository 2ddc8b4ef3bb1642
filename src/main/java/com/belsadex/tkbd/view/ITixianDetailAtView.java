/*
 * Declares handWithdraw, which takes UpAccountBean like the account callbacks in ITixianAtView,
 * and a callback for an OnlinePaymentBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OnlinePaymentBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;

public interface ITixianDetailAtView {
    public void handWithdraw(UpAccountBean upAccountBean);

    public void onlinePayment(OnlinePaymentBean onlinePaymentBean);
}
