/*
 * Read-only result with code and msg only; there is no data payload to read.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 绑定邀请人的结果
 */
public class BindInviteUserBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
