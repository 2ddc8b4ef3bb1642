/*
 * Holds per-agent settlement records, and each gives the agent name, month, order count, share
 * rate, amount and creation time as strings.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 结算给代理的记录
 */
public class SettleTkBean {

    private int code;
    private String msg;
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

        private String agent_name;
        private String month;
        private String orders;
        /**
         * share_rate is text, and this class computes nothing from it or from amount; callers must
         * parse both before comparing them.
         */
        private String share_rate;
        private String amount;
        private String ctime;

        public String getAgent_name() {
            return agent_name;
        }

        public String getMonth() {
            return month;
        }

        public String getOrders() {
            return orders;
        }

        public String getShare_rate() {
            return share_rate;
        }

        public String getAmount() {
            return amount;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
