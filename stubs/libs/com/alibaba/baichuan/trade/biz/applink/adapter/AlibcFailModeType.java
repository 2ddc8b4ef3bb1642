// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): what to do when the app can't be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
