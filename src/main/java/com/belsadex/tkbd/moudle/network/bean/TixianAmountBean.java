/*
 * data is the withdrawable amount as text, not a number, so callers parse it before comparing.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 可提现金额
 */
public class TixianAmountBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
