/*
 * Models the rebate order list reply. A DataBean holds a summary object with no fields and a list
 * of orders. Each order has a trade id, item title and image, paid amount, two share fees, a
 * status, paid and earning times, and a publisher. Every order field is a String, so markers such
 * as "-1" and status values such as "3" are compared as text.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 返利订单列表
 */
public class OrderListFanliBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * ViewDataBean declares no fields, so whatever is stored here carries no values.
         */
        private ViewDataBean view_data;
        private List<ListBean> list;

        /**
         * Replaces the stored reference, and passing null clears it.
         */
        public void setView_data(ViewDataBean view_data) {
            this.view_data = view_data;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 汇总数据，这里没有读取的字段
         */
        public static class ViewDataBean {
        }

        public static class ListBean {

            private String trade_id;
            private String item_title;
            private String item_img;
            private String alipay_total_price;
            // "-1" 时不显示
            private String buyer_pub_share_pre_fee;
            // "-1" 时不显示
            private String buyer_pub_share_fee;
            // 3 已结算 12 已付款 13 已失效
            private String tk_status;
            /**
             * Both times are plain Strings, and this class does not parse or format them.
             */
            private String tb_paid_time;
            private String tk_earning_time;
            private String publisher;

            public String getTrade_id() {
                return trade_id;
            }

            public String getItem_title() {
                return item_title;
            }

            public String getItem_img() {
                return item_img;
            }

            public String getAlipay_total_price() {
                return alipay_total_price;
            }

            public String getBuyer_pub_share_pre_fee() {
                return buyer_pub_share_pre_fee;
            }

            public String getBuyer_pub_share_fee() {
                return buyer_pub_share_fee;
            }

            public String getTk_status() {
                return tk_status;
            }

            public String getTb_paid_time() {
                return tb_paid_time;
            }

            public String getTk_earning_time() {
                return tk_earning_time;
            }

            public String getPublisher() {
                return publisher;
            }
        }
    }
}
