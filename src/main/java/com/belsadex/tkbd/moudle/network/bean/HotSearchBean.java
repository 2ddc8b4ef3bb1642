/*
 * Response envelope carrying a list of hot search entries, each holding a title and a color
 * string.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 热搜词，color 为不带 # 的十六进制颜色
public class HotSearchBean {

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

        private String title;
        /**
         * Because the leading '#' is absent, a value such as ff0000 must become #ff0000 before
         * being handed to a parser that expects the '#' form.
         */
        private String color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }
}
