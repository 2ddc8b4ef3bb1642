/*
 * Contract for delivering three results to the implementing view: a VphGoodsDetailBean, a
 * TpwdTagBean and a VphGoodsDetailShareBean, each through its own callback.
 */
package com.belsadex.tkbd.vph.view;

import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;

public interface IVphGoodsDetailShareView {
    void loadVphGoodDetail(VphGoodsDetailBean goodsDetailBean);
    void loadTpwdTag(TpwdTagBean tpwdTagBean);
    void getShareDetail(VphGoodsDetailShareBean shareBean);
}
