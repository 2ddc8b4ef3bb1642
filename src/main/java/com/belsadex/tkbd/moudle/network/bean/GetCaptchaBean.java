/*
 * Read-only result with a top-level msg and a second msg inside DataBean. The two are separate
 * fields, so callers choose which one to show, and the inner one is unreachable when data is null.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 发送短信验证码的结果
 */
public class GetCaptchaBean {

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

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
