/*
 * Contract with one callback that hands a VphThemeGoodsBean result to the implementing view.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeGoodsBean;

public interface IVphThemeGoodsView {
    void loadThemeGoods(VphThemeGoodsBean goodsBean);
}
