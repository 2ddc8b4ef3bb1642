/*
 * Read-only response carrying the automatically fetched pid and relation_id in a nested DataBean,
 * beside code and msg. Both ids are strings, the same as the matching fields in the
 * promotion-settings bean.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 自动获取的 pid 与 relation_id
 */
public class AutoGetIdBean {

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

    public static class DataBean {

        private String pid;
        private String relation_id;

        public String getPid() {
            return pid;
        }

        public String getRelation_id() {
            return relation_id;
        }
    }
}
