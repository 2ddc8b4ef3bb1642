/*
 * Holds only a status code and a message for an order list reply.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 订单列表（旧接口）
 */
public class OrderListBean {

    private int code;
    private String msg;
}
