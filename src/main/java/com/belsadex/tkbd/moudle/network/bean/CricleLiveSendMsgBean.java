/*
 * Exposes only code; there is no msg or data to read.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 圈子发消息的结果
public class CricleLiveSendMsgBean {

    private int code;

    public int getCode() {
        return code;
    }
}
