/*
 * Returns the code and message of the save, plus a boolean data flag that reads false when it was
 * never set.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 保存推广设置的结果
 */
public class SaveAgentInfoBean {

    private int code;
    private String msg;
    // true 表示保存成功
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
