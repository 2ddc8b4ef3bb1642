/*
 * Models a jd order list response: data pairs one view_data summary with a list of order rows. The
 * summary splits counts, amounts and estimated commission into valid and lose_ triples. Each row
 * carries ids, goods info, amounts, status and subsidy fields. Every numeric value is kept as a
 * string, so readers compare or parse it themselves. view_data is the only field with a setter, so
 * a caller can swap in a different summary on the same object.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东订单列表: 顶部统计 view_data 和订单 list
 */
public class JDOrderListBean {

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

        private ViewDataBean view_data;
        private List<ListBean> list;

        public ViewDataBean getView_data() {
            return view_data;
        }

        /**
         * Replaces the summary while leaving list untouched; no matching setter exists for list.
         */
        public void setView_data(ViewDataBean view_data) {
            this.view_data = view_data;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 有效/失效订单的数量、金额和预估佣金
         */
        public static class ViewDataBean {

            /**
             * Each valid field has a lose_ counterpart: orders with lose_orders, total_amount with
             * lose_total_amount, and pub_share_pre_fee with lose_pub_share_pre_fee.
             */
            private String orders;
            private String total_amount;
            private String pub_share_pre_fee;
            private String lose_orders;
            private String lose_total_amount;
            private String lose_pub_share_pre_fee;

            public String getOrders() {
                return orders;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getPub_share_pre_fee() {
                return pub_share_pre_fee;
            }

            public String getLose_orders() {
                return lose_orders;
            }

            public String getLose_total_amount() {
                return lose_total_amount;
            }

            public String getLose_pub_share_pre_fee() {
                return lose_pub_share_pre_fee;
            }
        }

        public static class ListBean {

            private String id;
            private String order_sn;
            private String goods_id;
            private String goods_name;
            private String goods_thumbnail_url;
            private String order_amount;
            /**
             * order_amount, promotion_amount, subsidy_amount, fanli and tfanli are strings, so
             * summing them needs parsing. Joined as text, "12.50" plus "7.50" gives "12.507.50"
             * rather than 20.00.
             */
            private String promotion_amount;
            /**
             * 0 已付款, 4 已失效, 5 已结算
             */
            private String order_status;
            private String order_pay_time;
            private String order_settle_time;
            /**
             * "1" 为补贴订单
             */
            private String is_subsidy;
            private String subsidy_amount;
            private String fanli;
            private String uname;
            private String trate;
            private String tfanli;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getPromotion_amount() {
                return promotion_amount;
            }

            /**
             * Returns text, so checks must compare against "0", "4" or "5" as strings; a missing
             * status yields null.
             */
            public String getOrder_status() {
                return order_status;
            }

            public String getOrder_pay_time() {
                return order_pay_time;
            }

            public String getOrder_settle_time() {
                return order_settle_time;
            }

            /**
             * Under an equals check against "1", null or any other value reads as not subsidised.
             */
            public String getIs_subsidy() {
                return is_subsidy;
            }

            public String getSubsidy_amount() {
                return subsidy_amount;
            }

            public String getFanli() {
                return fanli;
            }

            public String getUname() {
                return uname;
            }

            public String getTrate() {
                return trate;
            }

            public String getTfanli() {
                return tfanli;
            }
        }
    }
}
