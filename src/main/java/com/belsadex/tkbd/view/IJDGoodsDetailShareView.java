/*
 * Declares three callbacks: loadTpwdTag with a TpwdTagBean, loadJDGoodDetail with a
 * JDGoodsDetailBean, and getShareDetail with a JDGoodsDetailShareBean, following the same
 * three-method shape as IDetailShareView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;

public interface IJDGoodsDetailShareView {
    void loadTpwdTag(TpwdTagBean bean);

    void loadJDGoodDetail(JDGoodsDetailBean jdGoodsDetailBean);

    void getShareDetail(JDGoodsDetailShareBean jdGoodsDetailShareBean);
}
