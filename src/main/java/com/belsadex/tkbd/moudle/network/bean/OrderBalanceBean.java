/*
 * Holds the profile page's balance and income, four tb_ figures, and an IncomeDescBean with one
 * text per figure. The nested class uses the same four field names as DataBean, so each figure and
 * its text are paired by name.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 我的页面的余额与收益
 */
public class OrderBalanceBean {

    private int code;
    private String msg;
    /**
     * data stays null until assigned, so getData() callers need a null check.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // 余额，可能是 "结算中"
        private String amount;
        // 收益，可能是 "结算中"
        private String income;
        /**
         * The four tb_ values are Strings as well. Each one has a field of the same name in
         * IncomeDescBean that holds its text.
         */
        private String tb_today_predict;
        private String tb_this_month_predict;
        private String tb_last_month_predict;
        private String tb_last_month_income;
        // 各项收益的说明文字
        private IncomeDescBean income_desc;

        public String getAmount() {
            return amount;
        }

        public String getIncome() {
            return income;
        }

        public String getTb_today_predict() {
            return tb_today_predict;
        }

        public String getTb_this_month_predict() {
            return tb_this_month_predict;
        }

        public String getTb_last_month_predict() {
            return tb_last_month_predict;
        }

        public String getTb_last_month_income() {
            return tb_last_month_income;
        }

        public IncomeDescBean getIncome_desc() {
            return income_desc;
        }

        public static class IncomeDescBean {

            private String tb_today_predict;
            private String tb_this_month_predict;
            private String tb_last_month_predict;
            private String tb_last_month_income;

            public String getTb_today_predict() {
                return tb_today_predict;
            }

            public String getTb_this_month_predict() {
                return tb_this_month_predict;
            }

            public String getTb_last_month_predict() {
                return tb_last_month_predict;
            }

            public String getTb_last_month_income() {
                return tb_last_month_income;
            }
        }
    }
}
