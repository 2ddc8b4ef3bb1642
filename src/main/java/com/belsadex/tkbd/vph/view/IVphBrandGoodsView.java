/*
 * Contract for receiving a VphGoodsByCatBean result, through its one method, from the caller that
 * loaded it.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;

public interface IVphBrandGoodsView {
    void loadBrandGoods(VphGoodsByCatBean goodsByCatBean);
}
