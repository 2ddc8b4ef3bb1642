/*
 * Declares one callback, loadThemeList, that receives a JDThemeListBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;

public interface IJDThemeListView {
    void loadThemeList(JDThemeListBean bean);
}
