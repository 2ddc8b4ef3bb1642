/*
 * Holds a status code, a message and a DataBean with one link String. Calling getData().getLink()
 * throws NullPointerException if data was never assigned.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 淘宝商品的高佣链接
public class PrivilegeLinkBean {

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

        private String link;

        public String getLink() {
            return link;
        }
    }
}
