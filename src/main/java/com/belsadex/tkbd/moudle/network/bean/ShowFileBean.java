/*
 * Holds the video show list. Unlike most result beans here, the top level and each item expose
 * setters, so code holding a loaded item can update its like count and like flag without reloading
 * the list.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 视频秀列表
public class ShowFileBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * gid and item_id are longs while id is an int, so identifiers beyond int range fit only
         * in these two fields.
         */
        private long gid;
        private long item_id;
        private String title;
        private String item_title;
        private String desc;
        private String cover;
        private String url;
        /**
         * love_count is a string, so raising it by one means parsing it, adding one and writing
         * the text back through setLove_count; for example "12" becomes "13".
         */
        private String love_count;
        // 1 已点赞
        private int is_love;

        public int getId() {
            return id;
        }

        public long getGid() {
            return gid;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }

        public String getItem_title() {
            return item_title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getLove_count() {
            return love_count;
        }

        public void setLove_count(String love_count) {
            this.love_count = love_count;
        }

        public int getIs_love() {
            return is_love;
        }

        public void setIs_love(int is_love) {
            this.is_love = is_love;
        }
    }
}
