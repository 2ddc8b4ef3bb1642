/*
 * Declares loadHotList for a HotListBean, plus the same receviceNotify UnLoginBean callback as
 * IGuessListView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.HotListBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IHotContentView {
    void loadHotList(HotListBean hotListBean);

    void receviceNotify(UnLoginBean unLoginBean);

}
