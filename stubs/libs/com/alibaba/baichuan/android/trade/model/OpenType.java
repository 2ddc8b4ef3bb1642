// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): open in the Taobao app.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
