/*
 * data is a list of poster image addresses, and callers should treat null and empty alike as no
 * poster.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 分享给好友：data 为邀请海报的图片地址
 */
public class ShareFansBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
