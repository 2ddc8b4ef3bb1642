/*
 * Carries only a status code and a message; the reply has no data part.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 一键打款的结果
 */
public class OnlinePaymentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
