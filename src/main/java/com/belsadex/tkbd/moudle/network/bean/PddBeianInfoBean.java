/*
 * Both fields are Strings, so bind is matched as text. Only "1" counts as filed; null, "0" or any
 * other value sends the user to mobile_url.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多备案信息: bind 为 "1" 已备案, 否则用 mobile_url 去备案
 */
public class PddBeianInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bind;
        private String mobile_url;

        public String getBind() {
            return bind;
        }

        public String getMobile_url() {
            return mobile_url;
        }
    }
}
