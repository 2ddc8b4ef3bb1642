/*
 * Response envelope listing jd theme activities; each entry has an id, a name and an image_url.
 * The id is a string, so it is compared and passed on as text.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东主题活动列表
 */
public class JDThemeListBean {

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

        private String id;
        private String name;
        private String image_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
