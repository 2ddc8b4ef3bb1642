/*
 * Response envelope whose data holds a bound account and the holder's name. data is null when no
 * object was assigned, so check it before reading either field.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 绑定的支付宝账号
 */
public class LoadAccountBean {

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

        private String account;
        private String name;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }
    }
}
