/*
 * Read-only response with code and a list of messages; unlike most beans here, it has no msg
 * field.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 圈子聊天记录（历史消息和新消息共用）
public class CirCleChatHistoryBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * msgtype is a String, so the text/image check must compare strings such as
     * "1".equals(msgtype). id is also a string, and headimg is held as given.
     */
    public static class DataBean {

        private String id;
        // "1" 文字，"2" 图片（content 为图片地址）
        private String msgtype;
        private String headimg;
        private String content;

        public String getId() {
            return id;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
        }
    }
}
