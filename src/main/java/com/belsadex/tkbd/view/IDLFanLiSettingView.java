/*
 * Declares one callback, setFanli, that hands a SetFanliBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SetFanliBean;

public interface IDLFanLiSettingView {
    void setFanli(SetFanliBean fanliBean);
}
