/*
 * Declares loadVersion, which receives a VersionBean together with an isLocationUpdata boolean
 * flag.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.VersionBean;

public interface IMainView {
    void loadVersion(VersionBean versionBean, boolean isLocationUpdata);

}
