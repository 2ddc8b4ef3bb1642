/*
 * Carries only the code and message of the add-to-subsidy reply; there is no data payload.
 */
package com.belsadex.tkbd.subsidy.moudle.network.bean;

/**
 * 添加补贴商品结果
 */
public class AddSubsidySuccessBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
