/*
 * Holds the points history as a list of entries, each with a title, a points value and a time, all
 * Strings. Because points is text, adding up entries needs parsing first.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 积分记录
public class PointsRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String points;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getPoints() {
            return points;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
