/*
 * Read-only page of flash-sale items: code plus a DataBean holding the paging value and the item
 * list. There is no msg field.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 限时抢购的一页商品，min_id 为下一页的游标
public class FastBuyBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * min_id and the list arrive in the same object, so a caller should keep min_id from each page
     * before asking for the next. Either one is null if the response omits it.
     */
    public static class DataBean {

        private String min_id;
        private List<ListBean> list;

        public String getMin_id() {
            return min_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field of an item is a String, including tb_id, the prices, month_sale and
         * sale_percent. Nothing here checks their format.
         */
        public static class ListBean {

            private String id;
            private String tb_id;
            private String item_id;
            private String coupon_id;
            private String platform;
            private String shop_type;
            private String stitle;
            private String pic;
            private String final_price;
            private String orig_price;
            private String coupon_price;
            private String commission_price;
            /**
             * month_sale and sale_percent are strings, so using them as numbers needs parsing, and
             * a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
             */
            private String month_sale;
            private String sale_percent;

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

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getCommission_price() {
                return commission_price;
            }

            public String getMonth_sale() {
                return month_sale;
            }

            public String getSale_percent() {
                return sale_percent;
            }
        }
    }
}
