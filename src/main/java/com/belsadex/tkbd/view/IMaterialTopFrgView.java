/*
 * Declares loadMaterialList for a MaterialListBean and getTwpd, which receives a LoadTwpdBean and
 * returns nothing.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.LoadTwpdBean;
import com.belsadex.tkbd.moudle.network.bean.MaterialListBean;

public interface IMaterialTopFrgView {
    void loadMaterialList(MaterialListBean materialListBean);

    void getTwpd(LoadTwpdBean loadTwpdBean);
}
