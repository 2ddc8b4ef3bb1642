/*
 * Holds the result of the pre-charge calculation, after_fee and fee_rate, both as Strings. They
 * can be shown as they are, but any arithmetic needs parsing.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 充值前的到账金额与手续费
 */
public class PrechargeBean {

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

        private String after_fee;
        private String fee_rate;

        public String getAfter_fee() {
            return after_fee;
        }

        public String getFee_rate() {
            return fee_rate;
        }
    }
}
