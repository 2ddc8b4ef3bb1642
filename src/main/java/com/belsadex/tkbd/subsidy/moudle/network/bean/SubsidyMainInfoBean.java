/*
 * Models the subsidy home reply: code and msg wrap a DataBean, which holds one InfoBean for module
 * state and links, and a GoodsBean list for the items already added.
 */
package com.belsadex.tkbd.subsidy.moudle.network.bean;

import java.util.List;

/**
 * 补贴主页: 模块信息和已加入的补贴商品
 */
public class SubsidyMainInfoBean {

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

    /**
     * info and goods are separate fields, so a screen can show the switch and links even when
     * goods is null or empty.
     */
    public static class DataBean {

        private InfoBean info;
        private List<GoodsBean> goods;

        public InfoBean getInfo() {
            return info;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class InfoBean {

            /**
             * "1" 模块已开启
             */
            private String is_start;
            /**
             * help_url and preview_url are plain strings that stay null when unset.
             */
            private String help_url;
            private String preview_url;

            public String getIs_start() {
                return is_start;
            }

            public String getHelp_url() {
                return help_url;
            }

            public String getPreview_url() {
                return preview_url;
            }
        }

        /**
         * Carries id, item_id and remain, which SubsidyDetailInfoBean.DataBean does not have.
         */
        public static class GoodsBean {

            /**
             * id and item_id are separate fields, so code must not use one in place of the other.
             */
            private String id;
            private String item_id;
            /**
             * 1 淘宝, 2 拼多多, 3 京东, 4 唯品会
             */
            private String platform;
            private String item_title;
            private String pic;
            private String final_price;
            private String subsidy;
            private String start;
            private String end;
            private String total;
            /**
             * remain and total are both strings, so comparing them as text misorders values such
             * as "9" and "10"; parse them first.
             */
            private String remain;
            /**
             * "1" 上架, "4" 下架
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getPlatform() {
                return platform;
            }

            public String getItem_title() {
                return item_title;
            }

            public String getPic() {
                return pic;
            }

            public String getFinal_price() {
                return final_price;
            }

            public String getSubsidy() {
                return subsidy;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getTotal() {
                return total;
            }

            public String getRemain() {
                return remain;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
