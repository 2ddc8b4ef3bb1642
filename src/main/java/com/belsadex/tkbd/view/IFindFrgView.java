/*
 * Declares four callbacks: loadTopNav takes a TopNavBean, receviceNotify an rxbus UnLoginBean,
 * UnReadBean the rxbus bean of the same name, and onErrorNetwork takes nothing.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;

public interface IFindFrgView {
    void loadTopNav(TopNavBean topNavBean);

    void receviceNotify(UnLoginBean unLoginBean);

    void onErrorNetwork();

    void UnReadBean(UnReadBean bean);
}
