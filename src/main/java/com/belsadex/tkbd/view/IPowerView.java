/*
 * Declares one callback that delivers a GrantUrlBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.GrantUrlBean;

public interface IPowerView {
    public void loadGrantUrl(GrantUrlBean grantUrlBean);

}
