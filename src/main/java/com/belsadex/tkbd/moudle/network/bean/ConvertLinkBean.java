/*
 * Read-only response with code, msg and a DataBean carrying the converted result in three forms: a
 * tpwd string, the full link and a short link. Any of them may be null if the response leaves it
 * out.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 转链结果
public class ConvertLinkBean {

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

        private String tpwd;
        private String link;
        private String short_link;

        public String getTpwd() {
            return tpwd;
        }

        public String getLink() {
            return link;
        }

        public String getShort_link() {
            return short_link;
        }
    }
}
