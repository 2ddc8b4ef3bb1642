package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多订单列表: 顶部统计 view_data 和订单 list
 * （字段同 JDOrderListBean）
 */
public class PddOrderListBean extends JDOrderListBean {
}
