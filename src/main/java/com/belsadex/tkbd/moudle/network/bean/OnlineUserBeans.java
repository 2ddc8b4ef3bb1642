/*
 * Holds the live room's online count and a list of users, each reduced to an avatar URL.
 * online_num is a separate int and is not tied to the list, so a count of 500 can come with just
 * 20 avatars.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 直播间在线用户
public class OnlineUserBeans {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int online_num;
        private List<OnlineUserBean> online_user;

        public int getOnline_num() {
            return online_num;
        }

        public List<OnlineUserBean> getOnline_user() {
            return online_user;
        }

        public static class OnlineUserBean {

            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
