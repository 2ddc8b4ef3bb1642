/*
 * Carries only a code and message describing the outcome of saving the partner ratio.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 保存合伙人比例的结果
 */
public class SavePartnerRateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
