/*
 * Holds the flash-sale session list. getData gives a background image address and a list of
 * sessions, and each session has an id, a time text, a title and a status. The class has only
 * getters, and data, timelist or any item in it may be null.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 限时抢购的场次
public class QgTimeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String backimg;
        private List<TimelistBean> timelist;

        public String getBackimg() {
            return backimg;
        }

        public List<TimelistBean> getTimelist() {
            return timelist;
        }

        public static class TimelistBean {

            private String id;
            private String time;
            private String title;
            // 1 当前场次
            private int status;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
