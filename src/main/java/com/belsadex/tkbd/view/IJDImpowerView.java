/*
 * Declares one callback, loadJDGrant, that receives a JDGrantBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDGrantBean;

public interface IJDImpowerView {
    void loadJDGrant(JDGrantBean bean);
}
