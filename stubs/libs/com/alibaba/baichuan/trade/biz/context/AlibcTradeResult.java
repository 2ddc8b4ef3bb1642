// Stand-in for Alibaba Baichuan (com.alibaba.baichuan): a trade result (type only).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
