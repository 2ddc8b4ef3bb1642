/*
 * Holds the profile shown on the personal page: ids, names, phone, avatar, invite code and
 * inviter, role, pid flag, the customer fields, an empowerment message and a rebate flag. Access
 * goes through getData, which is null when the response carried no data.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 我的页面的用户信息
 */
public class UserInfoBean {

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

        /**
         * id is the user's own id, while invite_uid refers to another user, and the two are
         * independent ints.
         */
        private int id;
        private String username;
        private String nickname;
        private String mobile;
        private String headimg;
        private String invite_code;
        // 0 表示没有邀请人
        private int invite_uid;
        /**
         * urole and is_fanli are ints; as primitives they read 0 when never set, the same as an
         * explicit 0.
         */
        private int urole;
        // 0 表示 pid 未完善
        private int complete_pid;
        /**
         * customer, customer_headimg and customer_nickname are separate strings, so any one may be
         * null while the others are set.
         */
        private String customer;
        private String customer_headimg;
        private String customer_nickname;
        private String empower_msg;
        private int is_fanli;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public int getInvite_uid() {
            return invite_uid;
        }

        public int getUrole() {
            return urole;
        }

        public int getComplete_pid() {
            return complete_pid;
        }

        public String getCustomer() {
            return customer;
        }

        public String getCustomer_headimg() {
            return customer_headimg;
        }

        public String getCustomer_nickname() {
            return customer_nickname;
        }

        public String getEmpower_msg() {
            return empower_msg;
        }

        public int getIs_fanli() {
            return is_fanli;
        }
    }
}
