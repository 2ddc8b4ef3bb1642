/*
 * Declares one callback that delivers a ConvertLinkBean to the implementing view.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;

public interface IPreViewAtView {
    public void loadConvertLink(ConvertLinkBean convertLinkBean);
}
