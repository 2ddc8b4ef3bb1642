/*
 * Response envelope listing replays. Each entry has id, title, cover, an hls address, duration,
 * visitor count, and a room whose only field is anchor.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 直播回放列表
public class LiveListRecordBean {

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
        /**
         * duration is a string while visitors is an int, so a missing duration reads null but a
         * missing visitors reads 0.
         */
        private String duration;
        private int visitors;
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

        public String getDuration() {
            return duration;
        }

        public int getVisitors() {
            return visitors;
        }

        public RoomBean getRoom() {
            return room;
        }

        public static class RoomBean {

            /**
             * Unlike the live list, the anchor name sits inside room here rather than on the
             * entry, so code shared with LiveListBean must read it from a different place.
             */
            private String anchor;

            public String getAnchor() {
                return anchor;
            }
        }
    }
}
