/*
 * Models an order list reply for other platforms, with a DataBean wrapping a list of orders. Each
 * order holds its number, type, status, item title and picture, paid price, buyer name, four fee
 * Strings, and pay and settle times. All fields are Strings, so status checks compare text values
 * such as "1" or "5".
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 其他平台的订单列表
 */
public class OtherPlatFormOrderListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String order_no;
            /**
             * order_type is raw text, and no values for it are defined in this class.
             */
            private String order_type;
            // "1" 已付款 "5" 已结算 "4" 已失效
            private String order_status;
            private String item_title;
            private String item_pic;
            private String pay_price;
            private String uname;
            /**
             * The four fees form two pairs: pre_share_fee with share_fee, and tk_pre_share_fee
             * with tk_share_fee. Each is a separate String that must be parsed before any
             * arithmetic.
             */
            private String pre_share_fee;
            private String share_fee;
            private String tk_pre_share_fee;
            private String tk_share_fee;
            private String pay_time;
            private String settle_time;

            public String getOrder_no() {
                return order_no;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getItem_title() {
                return item_title;
            }

            public String getItem_pic() {
                return item_pic;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getUname() {
                return uname;
            }

            public String getPre_share_fee() {
                return pre_share_fee;
            }

            public String getShare_fee() {
                return share_fee;
            }

            public String getTk_pre_share_fee() {
                return tk_pre_share_fee;
            }

            public String getTk_share_fee() {
                return tk_share_fee;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getSettle_time() {
                return settle_time;
            }
        }
    }
}
