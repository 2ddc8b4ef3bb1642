/*
 * Response envelope whose data holds the jd home shop_window list; each window has a cover image,
 * a title and a page value.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东首页数据: 橱窗图
 */
public class JDIndexBean {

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

        /**
         * Null when never assigned, so an absent shop_window must be handled separately from an
         * empty list.
         */
        private List<ShopWindowBean> shop_window;

        public List<ShopWindowBean> getShop_window() {
            return shop_window;
        }

        public static class ShopWindowBean {

            private String cover;
            /**
             * 精选的 elite_id
             */
            private String page;
            private String title;

            public String getCover() {
                return cover;
            }

            public String getPage() {
                return page;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
