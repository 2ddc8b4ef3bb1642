/*
 * Read-only holder with getters only. The success flag is a primitive boolean, so it stays false
 * unless set.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 新建、编辑、删除淘口令模板的结果，data 表示是否成功
public class AddTpwdBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
