/*
 * Read-only response: code, msg and a DataBean holding the inviter's user id as an int.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 查询是否已有邀请人
 */
public class CheckInviteBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * An unset int stays 0, so a response without invite_uid reads the same as having no inviter.
     */
    public static class DataBean {

        // 0 表示还没有邀请人
        private int invite_uid;

        public int getInvite_uid() {
            return invite_uid;
        }
    }
}
