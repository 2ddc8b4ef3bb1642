/*
 * Read-only response with code, msg and a list of fans, each holding a nickname, headimg and
 * ctime.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansBean {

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

    /**
     * ctime is kept as a String exactly as received, so any date formatting needs parsing first.
     * An unset list or field stays null.
     */
    public static class DataBean {

        private String nickname;
        private String headimg;
        private String ctime;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
