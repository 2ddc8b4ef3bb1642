package com.belsadex.tkbd.vph.moudle.network.bean;

import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;

/**
 * 唯品会订单列表: 顶部统计 view_data 和订单 list
 * （字段同 JDOrderListBean）
 */
public class VphOrderListBean extends JDOrderListBean {
}
