/*
 * data lists the tag strings a template may contain; this class does no substitution of tags
 * itself.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 淘口令模板可用的标签
public class TpwdTagBean {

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
