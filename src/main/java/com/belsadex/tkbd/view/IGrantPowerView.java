/*
 * Declares one callback, loadGrantInfo, delivering a GrantPowerBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;

public interface IGrantPowerView {
    void loadGrantInfo(GrantPowerBean grantPowerBean);
}
