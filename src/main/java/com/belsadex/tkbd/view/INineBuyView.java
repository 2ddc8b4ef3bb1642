/*
 * Declares one callback, loadNineBuyList, that receives a NineBuyBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.NineBuyBean;

public interface INineBuyView {
    void loadNineBuyList(NineBuyBean nearByBean);
}
