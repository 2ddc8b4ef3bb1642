/*
 * Holds a list of chat entries, each a nickname and message text, together with code and msg.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 直播间聊天记录
public class ChatMsgBean {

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
     * Unlike most beans here, entries have setters. Callers can therefore build or change an entry
     * locally, not just read one from a response.
     */
    public static class DataBean {

        private String nickname;
        private String message;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
