/*
 * Carries only a result code and message from removing several favorites at once.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 批量删除收藏的结果
public class RemBatchFavoriteBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
