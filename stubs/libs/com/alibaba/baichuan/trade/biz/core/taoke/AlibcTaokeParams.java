// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): Taoke (affiliate) ids, not used by the
// stand-in AlibcTrade.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
