/*
 * Declares three callbacks, each handing the implementer one bean: a TpwdDelimiterBean, a
 * TpwdTagBean, or an AddTpwdBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdDelimiterBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;

public interface IAddTpwdAtView {
    void loadTpwdDelimiter(TpwdDelimiterBean bean);

    void loadTpwdTag(TpwdTagBean bean);

    void createTpwdtpl(AddTpwdBean addTpwdBean);
}
