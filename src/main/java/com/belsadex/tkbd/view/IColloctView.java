/*
 * Declares two callbacks: loadColloct receives a ColloctBean and remBatchFavorite receives a
 * RemBatchFavoriteBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ColloctBean;
import com.belsadex.tkbd.moudle.network.bean.RemBatchFavoriteBean;

public interface IColloctView {
    void loadColloct(ColloctBean bean);
    void remBatchFavorite(RemBatchFavoriteBean remBatchFavoriteBean);
}
