/*
 * Read-only response for promotion settings: code, msg and one DataBean with the agent's id,
 * title, relation_id, pid, contact name, wechat and notice text, plus two flags.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 推广设置（代理信息）
 */
public class AgentInfoBean {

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
     * The two flags use different types. if_grant is a String compared with "1", while
     * can_modify_title is an int. An unset int field stays 0, which means the title cannot be
     * edited, so a response that omits it locks the title.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String relation_id;
        private String pid;
        private String wechat;
        private String customer_name;
        private String notice;
        // "1" 已授权
        private String if_grant;
        // 0 时推广标题不能修改
        private int can_modify_title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getPid() {
            return pid;
        }

        public String getWechat() {
            return wechat;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getNotice() {
            return notice;
        }

        public String getIf_grant() {
            return if_grant;
        }

        public int getCan_modify_title() {
            return can_modify_title;
        }
    }
}
