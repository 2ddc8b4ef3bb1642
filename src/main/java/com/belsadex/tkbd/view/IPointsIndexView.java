/*
 * Declares two callbacks, one receiving the points index bean and one receiving the result of a
 * user check-in.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.UserCheckinBean;

public interface IPointsIndexView {
    public void loadPointsIndex(PointsIndexBean pointsIndexBean);

    public void userCheckin(UserCheckinBean userCheckinBean);

}
