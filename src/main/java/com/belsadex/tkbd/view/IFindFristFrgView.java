/*
 * Declares six callbacks: four deliver network beans (TopNavBean, FindBean, RecommendBean,
 * IndexV1Bean), receviceNotify delivers the rxbus UnLoginBean, and onErrorNetwork takes no
 * argument. loadTopNav, receviceNotify and onErrorNetwork have the same signatures as in
 * IFindFrgView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IFindFristFrgView {
    void loadTopNav(TopNavBean topNavBean);

    void loadFindList(FindBean findBean);

    void loadRecommend(RecommendBean bean);

    void loadIndexV1Bean(IndexV1Bean indexV1Bean);

    void receviceNotify(UnLoginBean unLoginBean);

    void onErrorNetwork();
}
