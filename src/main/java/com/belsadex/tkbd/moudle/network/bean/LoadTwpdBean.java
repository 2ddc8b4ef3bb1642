/*
 * Response envelope whose data is one plain string, not an object, so no nesting is involved.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 素材商品的淘口令，data 为口令文本
public class LoadTwpdBean {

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
