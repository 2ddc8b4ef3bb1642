/*
 * Response envelope listing live rooms. Each entry carries id, title, cover, hls, a living status,
 * visitor count, anchor and headimg, plus a nested room with its own headimg.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 直播列表
public class LiveListBean {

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
        private String title;
        private String cover;
        private String hls;
        // 1 直播中
        private int living;
        private int visitors;
        private String anchor;
        private String headimg;
        private RoomBean room;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getHls() {
            return hls;
        }

        /**
         * An int where 1 means live; any other value, including the 0 read when missing, shows as
         * not live under that check.
         */
        public int getLiving() {
            return living;
        }

        public int getVisitors() {
            return visitors;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getHeadimg() {
            return headimg;
        }

        public RoomBean getRoom() {
            return room;
        }

        public static class RoomBean {

            /**
             * A second headimg separate from the entry's own, so the two may differ and readers
             * must choose which one to show.
             */
            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
