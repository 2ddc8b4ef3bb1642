/*
 * Holds an authorization answer's numeric code and message, exposed through two getters.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

/**
 * 唯品会授权结果
 */
public class VphGrantBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
