/*
 * Holds product search results across platforms, nested two levels deep. getData returns a
 * DataBeanX whose own getData returns the item list, so a caller reads bean.getData().getData()
 * and must check each step for null. Every item field is a String, including prices and monthly
 * sales, so nothing here parses or validates numbers.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 各平台商品搜索结果
public class SearchBean {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Middle wrapper whose only content is the item list; it adds no fields of its own.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            /**
             * tb_id, item_id and coupon_id are separate string identifiers, and this class derives
             * none of them from another.
             */
            private String tb_id;
            private String item_id;
            private String coupon_id;
            /**
             * platform and shop_type are kept as raw strings, with no mapping to other values in
             * this class.
             */
            private String platform;
            private String shop_type;
            private String shop_nick;
            private String stitle;
            private String pic;
            /**
             * Prices are text, so a caller doing arithmetic must parse them and handle empty or
             * non-numeric values, because parsing such text throws.
             */
            private String final_price;
            private String orig_price;
            private String month_sale;
            private String coupon_price;
            private String commission_price;
            private String discount_text;

            public String getId() {
                return id;
            }

            public String getTb_id() {
                return tb_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getPlatform() {
                return platform;
            }

            public String getShop_type() {
                return shop_type;
            }

            public String getShop_nick() {
                return shop_nick;
            }

            public String getStitle() {
                return stitle;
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

            public String getMonth_sale() {
                return month_sale;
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
}
