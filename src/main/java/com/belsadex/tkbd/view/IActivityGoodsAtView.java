/*
 * Declares the single callback through which an implementer receives an ActivityGoodBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;

public interface IActivityGoodsAtView {
    void loadActivityGoods(ActivityGoodBean activityGoodBean);
}
