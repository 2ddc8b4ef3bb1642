/*
 * data lists the delimiter choices as plain strings, and a null or empty list offers no choice.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 淘口令可选的分隔符
public class TpwdDelimiterBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
