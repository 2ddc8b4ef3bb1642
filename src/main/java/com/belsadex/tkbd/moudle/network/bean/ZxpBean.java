/*
 * Wraps the shop info reply as code, msg and one DataBean holding a link plus three display texts.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 折小铺信息
public class ZxpBean {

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

    /**
     * All four values are strings that stay null until set, so callers showing them should handle
     * null.
     */
    public static class DataBean {

        private String url;
        private String title;
        private String desc;
        private String intro;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIntro() {
            return intro;
        }
    }
}
