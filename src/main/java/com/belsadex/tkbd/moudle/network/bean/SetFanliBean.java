/*
 * Carries only the code and message returned when the rebate ratio is set.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 设置返利比例的结果
 */
public class SetFanliBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
