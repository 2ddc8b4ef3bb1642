/*
 * Declares one callback, loadAutoPid, that hands an AutoGetIdBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AutoGetIdBean;

public interface IAutoGetIdAtView {
    void loadAutoPid(AutoGetIdBean autoGetIdBean);
}
