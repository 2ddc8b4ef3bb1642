/*
 * Carries two share payloads, one for inviting users and one for inviting agents, and each has a
 * url, title, description and image address. getData returns the pair, and either member may be
 * null when that payload is absent.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 分享 App 的两种链接：邀请用户、邀请代理
 */
public class ShareAppBean {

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

        private InviteUserBean invite_user;
        private InviteAgentBean invite_agent;

        public InviteUserBean getInvite_user() {
            return invite_user;
        }

        public InviteAgentBean getInvite_agent() {
            return invite_agent;
        }

        /**
         * InviteUserBean and InviteAgentBean have identical fields but are distinct types. One
         * cannot be passed where the other is expected, so a single sharing routine would need to
         * accept the plain strings instead.
         */
        public static class InviteUserBean {

            private String url;
            private String title;
            private String desc;
            private String img;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }
        }

        public static class InviteAgentBean {

            private String url;
            private String title;
            private String desc;
            private String img;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
