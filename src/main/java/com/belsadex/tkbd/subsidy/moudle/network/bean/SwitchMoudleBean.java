package com.belsadex.tkbd.subsidy.moudle.network.bean;

/**
 * 模块开关切换结果
 */
public class SwitchMoudleBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
