/*
 * Declares a single callback that delivers a theme list bean to implementers.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddThemeListBean;

public interface IPddThemeListView {

    public void loadThemeList(PddThemeListBean pddThemeListBean);

}
