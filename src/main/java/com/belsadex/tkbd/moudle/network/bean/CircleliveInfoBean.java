/*
 * Read-only response with code and one DataBean made up entirely of strings: title, notice,
 * help_url and a set of share fields.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 圈子公告、标题和分享信息
public class CircleliveInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The four share_* fields together form one share payload: title, link, body text and cover
     * image. Any of them is null if the response omits it, so a share built from them needs
     * per-field checks.
     */
    public static class DataBean {

        private String title;
        private String notice;
        private String help_url;
        private String share_title;
        private String share_url;
        private String share_content;
        private String share_cover;

        public String getTitle() {
            return title;
        }

        public String getNotice() {
            return notice;
        }

        public String getHelp_url() {
            return help_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_cover() {
            return share_cover;
        }
    }
}
