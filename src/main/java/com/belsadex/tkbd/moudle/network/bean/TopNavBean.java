/*
 * Holds the top category tabs as a list of id and name pairs. The list keeps the order it was
 * filled in, so callers can build the tabs in that order.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 顶部分类导航
public class TopNavBean {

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
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
