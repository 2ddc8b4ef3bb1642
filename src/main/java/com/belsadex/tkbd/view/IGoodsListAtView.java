/*
 * Declares loadGoodsList for a GoodsListBean and receviceNotify for the rxbus UnLoginBean, a
 * pairing that IGuessListView and IHotContentView repeat.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IGoodsListAtView {
    void loadGoodsList(GoodsListBean goodsListBean);

    void receviceNotify(UnLoginBean unLoginBean);

}
