/*
 * Holds the agents found by keyword in the order page's side panel, each reduced to an int id and
 * a nickname. data stays null until assigned, which is a different case from an empty list of
 * matches.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 订单页侧栏里按关键字搜到的代理
 */
public class OrderRightSearchBean {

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

        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
