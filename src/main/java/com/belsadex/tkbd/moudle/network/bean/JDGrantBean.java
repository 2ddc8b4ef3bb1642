/*
 * Response envelope with only a status code and message, no data payload.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 京东授权信息同步结果
 */
public class JDGrantBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
