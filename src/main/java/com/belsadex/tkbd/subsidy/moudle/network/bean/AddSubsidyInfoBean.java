/*
 * Holds the list of collected goods the user may add to the subsidy, one DataBean per item.
 */
package com.belsadex.tkbd.subsidy.moudle.network.bean;

import java.util.List;

/**
 * 可加入补贴的收藏商品列表
 */
public class AddSubsidyInfoBean {

    private int code;
    private String msg;
    /**
     * data is a list and stays null if unset, so check it before iterating.
     */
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
     * Prices, coupon and commission are strings as received; parse them before comparing or
     * summing.
     */
    public static class DataBean {

        private String item_id;
        /**
         * 1 淘宝, 2 拼多多, 3 京东, 4 唯品会
         */
        private String platform;
        private String item_title;
        private String pic;
        private String shop_type;
        private String orig_price;
        private String final_price;
        private String coupon_price;
        private String commission_price;
        private String discount_text;
        /**
         * "1" 已添加
         */
        private String is_add;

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

        public String getShop_type() {
            return shop_type;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCommission_price() {
            return commission_price;
        }

        public String getDiscount_text() {
            return discount_text;
        }

        public String getIs_add() {
            return is_add;
        }

        /**
         * The only setter in this class, letting a shown row change its added state in memory
         * without a new request.
         */
        public void setIs_add(String is_add) {
            this.is_add = is_add;
        }
    }
}
