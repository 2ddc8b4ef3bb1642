/*
 * Declares withdrawTk, which also appears in IWithDrawListAtView, and handWithdraw, which also
 * appears in ITixianDetailAtView, with matching parameter types.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;

public interface ITkTixianAtView {
    public void withdrawTk(TKTixianBean tkTixianBean);
    public void handWithdraw(UpAccountBean upAccountBean);
}
