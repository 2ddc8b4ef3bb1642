/*
 * Read-only response with code, msg and a nested DataBean holding the user's numeric id, tokenid,
 * nickname, realname, mobile and headimg.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 绑定手机号的结果，data 为登录后的用户
 */
public class BindPhoneBean {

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
     * The fields are exposed only through getters, so the user data read here cannot be changed
     * through this object. id is an int while every other field is a string.
     */
    public static class DataBean {

        private int id;
        private String tokenid;
        private String nickname;
        private String realname;
        private String mobile;
        private String headimg;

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
    }
}
