/*
 * Has the same shape as MyInComeBean, an int code, a message and a data block, but its data block
 * holds eleven string values. In place of amount, tb_total_settle, account and the last-month
 * predict and income fields, it has all_settle, agent_settle and last-month settle and share
 * fields. Because it is a separate class, code written against one bean cannot be handed the
 * other. It has only getters and setters, with no checks and no Parcelable support.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class MyInComeTkBean {

    /**
     * code reads 0 and data reads null until they are set, so a caller must handle a missing data
     * block on its own.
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
     * All eleven values are Strings, so an unset one is null rather than 0, and any numeric use
     * needs parsing by the caller.
     */
    public static class DataBean {

        private String income;
        private String all_settle;
        private String agent_settle;
        private String tb_today_orders;
        private String tb_today_predict;
        private String tb_yesterday_orders;
        private String tb_yesterday_predict;
        private String tb_this_month_predict;
        private String tb_last_month_settle;
        private String tb_last_month_share;
        private String help_doc;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAll_settle() {
            return all_settle;
        }

        public void setAll_settle(String all_settle) {
            this.all_settle = all_settle;
        }

        public String getAgent_settle() {
            return agent_settle;
        }

        public void setAgent_settle(String agent_settle) {
            this.agent_settle = agent_settle;
        }

        /**
         * Accessor order differs from field order; this has no effect on behavior.
         */
        public String getTb_this_month_predict() {
            return tb_this_month_predict;
        }

        public void setTb_this_month_predict(String tb_this_month_predict) {
            this.tb_this_month_predict = tb_this_month_predict;
        }

        public String getTb_last_month_settle() {
            return tb_last_month_settle;
        }

        public void setTb_last_month_settle(String tb_last_month_settle) {
            this.tb_last_month_settle = tb_last_month_settle;
        }

        public String getTb_last_month_share() {
            return tb_last_month_share;
        }

        public void setTb_last_month_share(String tb_last_month_share) {
            this.tb_last_month_share = tb_last_month_share;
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

        public String getHelp_doc() {
            return help_doc;
        }

        /**
         * Stores whatever is passed, null included, with no check.
         */
        public void setHelp_doc(String help_doc) {
            this.help_doc = help_doc;
        }
    }
}
