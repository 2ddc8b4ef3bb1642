/*
 * Declares loadLiveList for a LiveListBean and loadLiveRecord for a LiveListRecordBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.LiveListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListRecordBean;

public interface ILivingFrgView {
    void loadLiveList(LiveListBean bean);
    void loadLiveRecord(LiveListRecordBean bean);
}
