/*
 * Declares four callbacks; upDataAccount and upBindAccount both take UpAccountBean, so an
 * implementer tells those two results apart only by which method is invoked.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.LoadAccountBean;
import com.belsadex.tkbd.moudle.network.bean.TixianAmountBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;

public interface ITixianAtView {
    public void loadAccount(LoadAccountBean loadAccountBean);

    public void upDataAccount(UpAccountBean upAccountBean);

    public void upBindAccount(UpAccountBean upAccountBean);

    public void loadOrderBalance(TixianAmountBean tixianAmountBean);
}
