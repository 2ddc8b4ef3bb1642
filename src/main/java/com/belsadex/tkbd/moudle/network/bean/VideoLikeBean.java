/*
 * Carries the like or unlike reply as code, msg and data, all exposed read-only through getters.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 视频点赞/取消点赞的结果，data 为 "1" 时成功
public class VideoLikeBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
