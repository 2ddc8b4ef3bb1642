/*
 * Declares loadTpwdTpl and loadSysTpwdTpl, both typed TpwdtplBean, and delTpwdTpl, whose result is
 * typed AddTpwdBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdtplBean;

public interface ITpwdAtView {

    public void loadTpwdTpl(TpwdtplBean tpwdtplBean);

    public void loadSysTpwdTpl(TpwdtplBean tpwdtplBean);

    public void delTpwdTpl(AddTpwdBean addTpwdBean);
}
