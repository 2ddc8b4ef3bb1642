// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): how a trade page is shown. The stand-in
// AlibcTrade always opens the plain URL, so these settings are accepted and not used.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public void setBackUrl(String backUrl) {
    }

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
