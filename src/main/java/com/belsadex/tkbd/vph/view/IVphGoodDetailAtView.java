/*
 * Contract for delivering a VphGoodsDetailBean, a VphGenerateBean and FavoriteBean results to the
 * implementing view, one callback per result, with separate callbacks for adding and for removing
 * a favorite.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGenerateBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;

public interface IVphGoodDetailAtView {
    void loadVphGoodsDetail(VphGoodsDetailBean goodsDetailBean);
    void getUrlGenerate(VphGenerateBean generateBean);
    void addFavorite(FavoriteBean favoriteBean);
    void removeFavorite(FavoriteBean favoriteBean);
}
