/*
 * Response envelope whose data is a single string, the grant page address, rather than a nested
 * object.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 淘宝/拼多多授权页地址, data 即地址
 */
public class GrantUrlBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
