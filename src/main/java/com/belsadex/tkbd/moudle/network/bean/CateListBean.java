/*
 * Read-only response with code, msg and a list of categories, each pairing an int id with its
 * display name cname. An unset list stays null rather than empty, so callers should check before
 * iterating.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 素材分类
public class CateListBean {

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
        private String cname;

        public int getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }
    }
}
