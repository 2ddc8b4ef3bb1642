/*
 * Declares loadGuessLike for a GuessLikeBean, plus the receviceNotify UnLoginBean callback also
 * found in IGoodsListAtView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.GuessLikeBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IGuessListView {
    void loadGuessLike(GuessLikeBean guessLikeBean);

    void receviceNotify(UnLoginBean unLoginBean);
}
