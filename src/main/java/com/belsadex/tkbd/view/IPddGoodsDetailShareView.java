/*
 * Declares three void callbacks, each passing the implementer one bean: the goods detail, the
 * share detail, and a TpwdTagBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;

public interface IPddGoodsDetailShareView {

    public void loadPddGoodDetail(PddGoodsDetailBean pddGoodsDetailBean);

    public void getShareDetail(PddGoodsDetailShareBean pddGoodsDetailShareBean);

    public void loadTpwdTag(TpwdTagBean tpwdTagBean);

}
