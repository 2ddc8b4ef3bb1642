/*
 * Holds the home page data: a list of banners, each with a cover, page and title, and a list of
 * show-window tiles, each with a cover and page. The two item classes share cover and page but are
 * separate types. A list of one type cannot take items of the other without converting them.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 拼多多首页数据: 轮播图和橱窗图
 */
public class PddIndexBean {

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

        private List<BannerBean> banner;
        /**
         * Each list stays null until assigned, independently of the other.
         */
        private List<ShowWindowBean> show_window;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ShowWindowBean> getShow_window() {
            return show_window;
        }

        public static class BannerBean {

            private String cover;
            /**
             * page is kept as a plain String, and this class does not interpret it.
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

        public static class ShowWindowBean {

            private String cover;
            private String page;

            public String getCover() {
                return cover;
            }

            public String getPage() {
                return page;
            }
        }
    }
}
