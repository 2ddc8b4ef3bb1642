/*
 * Declares one callback, loadNearBuyList, that receives a NearByBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.NearByBean;

public interface INearBuyView {
    void loadNearBuyList(NearByBean nearByBean);
}
