/*
 * Read-only result for profile edits with code and msg only, and no data payload.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 修改昵称/头像的结果
 */
public class ChangeUserInfoBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
