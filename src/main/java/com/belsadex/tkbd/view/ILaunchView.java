/*
 * Declares two callbacks: onError with no argument and loadVersion with a VersionBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.VersionBean;

public interface ILaunchView {
    void onError();
    void loadVersion(VersionBean versionBean);
}
