/*
 * Contract with one callback that hands a VphThemeListBean result to the implementing view.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeListBean;

public interface IVphThemeListView {
    void loadThemeList(VphThemeListBean listBean);
}
