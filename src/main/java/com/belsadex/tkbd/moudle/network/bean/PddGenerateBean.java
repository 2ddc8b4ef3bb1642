/*
 * Holds a status code, a message and a DataBean with the two link Strings. The choice between
 * schema_url and short_url is made by callers, not here.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多商品生成的领券链接: 装了拼多多用 schema_url, 否则网页打开 short_url
 */
public class PddGenerateBean {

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

        private String schema_url;
        private String short_url;

        public String getSchema_url() {
            return schema_url;
        }

        public String getShort_url() {
            return short_url;
        }
    }
}
