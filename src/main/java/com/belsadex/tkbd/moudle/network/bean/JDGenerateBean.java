/*
 * Response envelope whose data holds one shortURL string, the generated jd coupon link. Callers
 * read it as getData().getShortURL() after checking that data is not null.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 京东商品生成的领券链接
 */
public class JDGenerateBean {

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

        private String shortURL;

        public String getShortURL() {
            return shortURL;
        }
    }
}
