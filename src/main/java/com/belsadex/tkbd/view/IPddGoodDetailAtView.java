/*
 * Declares four void callbacks that hand an implementer a goods-detail bean, the results of
 * removing and adding a favorite, and a PddGenerateBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PddGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;

public interface IPddGoodDetailAtView {

    public void loadPddGoodsDetail(PddGoodsDetailBean data);

    public void removeFavorite(FavoriteBean favoriteBean);

    public void addFavorite(FavoriteBean favoriteBean);

    public void getUrlGenerate(PddGenerateBean pddGenerateBean);
}
