/*
 * Read-only order response: code, msg and a DataBean holding the order number, total amount and
 * payment string.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 充值下单，paystr 交给支付宝
 */
public class ChargeBean {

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

    /**
     * total_amount is a String, so any arithmetic or comparison on it needs parsing first.
     */
    public static class DataBean {

        private String order_no;
        private String total_amount;
        private String paystr;

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getPaystr() {
            return paystr;
        }
    }
}
