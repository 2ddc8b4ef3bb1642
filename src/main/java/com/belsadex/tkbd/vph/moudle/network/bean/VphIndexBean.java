/*
 * Carries a home-page answer as a code, a message and a data body. The body holds one head image
 * (cover, page, title) and a category list whose entries reuse the category list's item shape. No
 * setters exist, so every field is filled only by deserialization, and keys absent from the answer
 * stay null or zero.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

import java.util.List;

/**
 * 唯品会首页数据: 头图和品类
 */
public class VphIndexBean {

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

        private HeadImgBean head_img;
        /**
         * 与品类列表接口的条目同形
         */
        private List<VphCategoryBean.DataBean> category;

        public HeadImgBean getHead_img() {
            return head_img;
        }

        public List<VphCategoryBean.DataBean> getCategory() {
            return category;
        }

        public static class HeadImgBean {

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
