/*
 * Read-only response with code, msg and a list of favourites. Each entry identifies an item by
 * item_id and platform and carries its title, image, prices and discount text.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 收藏列表
public class ColloctBean {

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

    /**
     * id and item_id are separate string fields, so an entry can be looked up by either. Every
     * field in the entry is a String, including the numeric-looking ones.
     */
    public static class DataBean {

        private String id;
        private String item_id;
        // "1" 淘宝天猫，"2" 拼多多，"3" 京东，"4" 唯品会
        private String platform;
        private String shop_type;
        private String item_title;
        private String pic;
        /**
         * All four price fields are strings. Sorting or summing them needs parsing, because string
         * order puts "9.9" after "19.9".
         */
        private String final_price;
        private String orig_price;
        private String coupon_price;
        private String commission_price;
        private String discount_text;

        public String getId() {
            return id;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getShop_type() {
            return shop_type;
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

        public String getOrig_price() {
            return orig_price;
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
    }
}
