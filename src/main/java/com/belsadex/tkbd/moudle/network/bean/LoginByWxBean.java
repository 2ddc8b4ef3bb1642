/*
 * Holds the reply to a WeChat login: a status code and message, plus one DataBean with a token,
 * profile fields, an int role and three int flags for the inviter, pid and mobile bindings. The
 * classes only expose getters, so nothing in them changes these values.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 微信登录的结果
 */
public class LoginByWxBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String tokenid;
        private String nickname;
        private String realname;
        private String mobile;
        private String headimg;
        /**
         * The role is kept as a raw int, and this class gives its values no meaning.
         */
        private int urole;
        // 0 表示没有邀请人
        private int invite_uid;
        // 0 表示未绑定 pid
        private int bind_pid;
        // 0 表示未绑定手机号
        private int bind_mobile;

        public int getId() {
            return id;
        }

        public String getTokenid() {
            return tokenid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getUrole() {
            return urole;
        }

        public int getInvite_uid() {
            return invite_uid;
        }

        public int getBind_pid() {
            return bind_pid;
        }

        public int getBind_mobile() {
            return bind_mobile;
        }
    }
}
