/*
 * Declares one callback, withdrawTk, with the same signature as in ITkTixianAtView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;

public interface IWithDrawListAtView {
    public void withdrawTk(TKTixianBean tkTixianBean);
}
