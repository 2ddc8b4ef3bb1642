/*
 * Read-only response with code and a list of broadcast entries, each giving a nickname, show_info
 * text and item_pic; there is no msg field.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 直播间免单播报
public class FreeOrderListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String show_info;
        private String item_pic;

        public String getNickname() {
            return nickname;
        }

        public String getShow_info() {
            return show_info;
        }

        public String getItem_pic() {
            return item_pic;
        }
    }
}
