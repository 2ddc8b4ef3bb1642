/*
 * Holds the command templates. Each item ties a platform string to its template content and the
 * delimiter it uses, and keeps is_default as an int.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 淘口令模板列表
public class TpwdtplBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String platform;
        private String content;
        private String delimiter;
        /**
         * is_default is an int, not a boolean, so callers compare it against a number, and nothing
         * here limits how many items carry it.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getContent() {
            return content;
        }

        public String getDelimiter() {
            return delimiter;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
