/*
 * Read-only result with code and msg only, and no data payload.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 编辑代理的结果
 */
public class EditAgentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
