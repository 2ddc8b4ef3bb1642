/*
 * Declares one callback that delivers a ThreeFanLiSettingBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ThreeFanLiSettingBean;

public interface IThreeFanliSettingAtView {
    public void loadThreeFanliSetting(ThreeFanLiSettingBean threeFanLiSettingBean);

}
