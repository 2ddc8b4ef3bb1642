/*
 * Declares four callbacks: getUrlGenerate receives a JDGenerateBean and loadJDGoodsDetail a
 * JDGoodsDetailBean, while addFavorite and removeFavorite both take a FavoriteBean, the same pair
 * IDetailAtView declares.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.JDGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;

public interface IJDGoodDetailAtView {

    void getUrlGenerate(JDGenerateBean bean);

    void loadJDGoodsDetail(JDGoodsDetailBean jdGoodsDetailBean);

    void addFavorite(FavoriteBean favoriteBean);

    void removeFavorite(FavoriteBean favoriteBean);

}
