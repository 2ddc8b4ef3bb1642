/*
 * Carries only the code and message returned when rebating is switched on or off.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 开启/关闭返利的结果
 */
public class StartFanLiBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
