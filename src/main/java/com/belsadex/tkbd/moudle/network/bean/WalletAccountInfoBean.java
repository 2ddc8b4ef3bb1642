/*
 * Holds the wallet home reply: a status code and one DataBean with the balance figures and a help
 * page link.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 钱包首页
 */
public class WalletAccountInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Money fields stay strings exactly as received, so any arithmetic or formatting must parse
     * them first and cope with null or empty values.
     */
    public static class DataBean {

        private String amount;
        private String user_cash;
        private String income_commission;
        private String user_commission;
        private String help_url;

        public String getAmount() {
            return amount;
        }

        public String getUser_cash() {
            return user_cash;
        }

        public String getIncome_commission() {
            return income_commission;
        }

        public String getUser_commission() {
            return user_commission;
        }

        public String getHelp_url() {
            return help_url;
        }
    }
}
