/*
 * Holds only code and msg, both private and without getters.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 关闭未支付的充值单
 */
public class CloseTradesBean {

    private int code;
    private String msg;
}
