/*
 * Holds a list of settlement records, and each record keeps its title, month, order count, amount
 * and creation time as plain strings.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 结算记录
 */
public class SettleBean {

    private int code;
    private String msg;
    /**
     * data may be null when absent, while an empty list means there are no records.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String month;
        /**
         * orders and amount are strings, so counting or summing over the list needs parsing first.
         */
        private String orders;
        private String amount;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getMonth() {
            return month;
        }

        public String getOrders() {
            return orders;
        }

        public String getAmount() {
            return amount;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
