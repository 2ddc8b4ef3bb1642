/*
 * Declares three callbacks: loadGoodDetail takes a DetailBean, loadTpwdTag a TpwdTagBean as in
 * IAddTpwdAtView, and getShareDetail a QRCodeBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;

public interface IDetailShareView {
    void loadGoodDetail(DetailBean bean);
    void loadTpwdTag(TpwdTagBean bean);
    void getShareDetail(QRCodeBean qr);
}
