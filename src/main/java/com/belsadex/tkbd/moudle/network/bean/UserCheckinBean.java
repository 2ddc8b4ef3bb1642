/*
 * Wraps the check-in response. week is a string inside data, so callers reach it through
 * getData().getWeek() after checking data for null.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 签到结果，week 为今天周几
public class UserCheckinBean {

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

        private String week;

        public String getWeek() {
            return week;
        }
    }
}
