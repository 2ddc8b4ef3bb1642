/*
 * Declares one callback, loadConvertLink, passing a ConvertLinkBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;

public interface IConvertLinkView {
    void loadConvertLink(ConvertLinkBean convertLinkBean);
}
