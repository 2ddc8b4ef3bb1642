/*
 * Declares one callback, startFanli, that receives a StartFanLiBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.StartFanLiBean;

public interface IFanLiSettingView {
    void startFanli(StartFanLiBean startFanLiBean);
}
