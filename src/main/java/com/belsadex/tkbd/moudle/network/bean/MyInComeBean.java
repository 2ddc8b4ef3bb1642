/*
 * Holds a response of an int status code, a message and a data block of twelve string values:
 * income and amount figures, order and predicted counts for today, yesterday and the months, and a
 * help_doc text. It has only getters and setters, with no validation, conversion or Parcelable
 * support.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 介绍：我的收益页面
 */

public class MyInComeBean {

    /**
     * code is a primitive int and reads 0 when never set, whereas msg and data read null, so a
     * caller must check data for null separately from checking code.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value is a String even where the name suggests a count or an amount, so callers must
     * parse before doing arithmetic and handle null and non-numeric text; for example joining
     * "1.50" and "2" as strings gives "1.502" rather than 3.50.
     */
    public static class DataBean {

        private String income;
        private String amount;
        private String tb_total_settle;
        /**
         * account sits among the numeric-looking fields but is stored the same way, as text with
         * no format check.
         */
        private String account;
        private String tb_today_orders;
        private String tb_today_predict;
        private String tb_yesterday_orders;
        private String tb_yesterday_predict;
        private String tb_this_month_predict;
        private String tb_last_month_predict;
        private String tb_last_month_income;
        /**
         * help_doc is stored and returned unchanged; nothing here checks that it is non-empty.
         */
        private String help_doc;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTb_total_settle() {
            return tb_total_settle;
        }

        public void setTb_total_settle(String tb_total_settle) {
            this.tb_total_settle = tb_total_settle;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTb_today_orders() {
            return tb_today_orders;
        }

        public void setTb_today_orders(String tb_today_orders) {
            this.tb_today_orders = tb_today_orders;
        }

        public String getTb_today_predict() {
            return tb_today_predict;
        }

        public void setTb_today_predict(String tb_today_predict) {
            this.tb_today_predict = tb_today_predict;
        }

        public String getTb_yesterday_orders() {
            return tb_yesterday_orders;
        }

        public void setTb_yesterday_orders(String tb_yesterday_orders) {
            this.tb_yesterday_orders = tb_yesterday_orders;
        }

        public String getTb_yesterday_predict() {
            return tb_yesterday_predict;
        }

        public void setTb_yesterday_predict(String tb_yesterday_predict) {
            this.tb_yesterday_predict = tb_yesterday_predict;
        }

        public String getTb_this_month_predict() {
            return tb_this_month_predict;
        }

        public void setTb_this_month_predict(String tb_this_month_predict) {
            this.tb_this_month_predict = tb_this_month_predict;
        }

        public String getTb_last_month_predict() {
            return tb_last_month_predict;
        }

        public void setTb_last_month_predict(String tb_last_month_predict) {
            this.tb_last_month_predict = tb_last_month_predict;
        }

        public String getTb_last_month_income() {
            return tb_last_month_income;
        }

        public void setTb_last_month_income(String tb_last_month_income) {
            this.tb_last_month_income = tb_last_month_income;
        }

        public String getHelp_doc() {
            return help_doc;
        }

        public void setHelp_doc(String help_doc) {
            this.help_doc = help_doc;
        }
    }
}
