/*
 * Exposes only code and msg, so callers learn nothing beyond the result code and message text.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 提交提现/绑定账号/审批提现的结果
 */
public class UpAccountBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
