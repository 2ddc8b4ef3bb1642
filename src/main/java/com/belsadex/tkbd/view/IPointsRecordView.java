/*
 * Declares one callback that hands an implementer a points record bean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PointsRecordBean;

public interface IPointsRecordView {
    public void loadPointsRecords(PointsRecordBean pointsRecordBean);

}
