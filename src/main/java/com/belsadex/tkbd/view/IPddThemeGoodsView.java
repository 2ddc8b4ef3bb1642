/*
 * Declares two callbacks that hand an implementer a theme-goods bean and a PddBeianInfoBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddThemeGoodsBean;

public interface IPddThemeGoodsView {

    public void loadThemeGoods(PddThemeGoodsBean pddThemeGoodsBean);

    public void pddBeianInfo(PddBeianInfoBean pddBeianInfoBean);
}
