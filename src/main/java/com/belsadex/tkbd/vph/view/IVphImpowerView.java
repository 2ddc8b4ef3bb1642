/*
 * Contract with one callback that hands a VphGrantBean result to the implementing view.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.vph.moudle.network.bean.VphGrantBean;

public interface IVphImpowerView {
    void loadVphGrant(VphGrantBean grantBean);
}
