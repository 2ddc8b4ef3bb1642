/*
 * Holds a list of order rows plus one summary block, nested three levels deep. The outer object
 * carries an int code, a msg string and a DataBean, and DataBean holds a ViewDataBean summary and
 * a List of ListBean rows. No method computes anything: each getter returns its field as stored
 * and each setter overwrites it. No constructor sets data, view_data or list, so a caller must
 * null-check each one on the way down. Almost every value, amounts and times included, is kept as
 * a String, so parsing and formatting fall to the code that reads them.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

public class MyOrderListBean {

    /**
     * code is a primitive int, so an instance whose code was never set reports 0, which cannot be
     * told apart from a code of 0 that was actually set.
     */
    private int code;
    private String msg;
    /**
     * data starts null and no constructor creates it, so a chain such as getData().getList() needs
     * a null check at each step.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups one summary object with the per-order rows. The two are independent fields, and no
     * code here ties the totals in view_data to the rows in list or keeps their counts in step.
     */
    public static class DataBean {

        private ViewDataBean view_data;

        private List<ListBean> list;

        public ViewDataBean getView_data() {
            return view_data;
        }

        public void setView_data(ViewDataBean view_data) {
            this.view_data = view_data;
        }

        /**
         * Returns the same List instance that setList stored, not a copy, so changes made through
         * it are seen by every holder of this DataBean. It is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Seven String fields. Three lose_ fields mirror orders, total_amount and
         * pub_share_pre_fee, while pub_share_fee has no lose_ partner. Any arithmetic, such as
         * comparing total_amount with lose_total_amount, must parse both Strings first and decide
         * what to do with null or non-numeric text.
         */
        public static class ViewDataBean {
            private String orders;
            private String total_amount;
            private String pub_share_fee;
            private String pub_share_pre_fee;
            private String lose_orders;
            private String lose_total_amount;
            private String lose_pub_share_pre_fee;

            public String getOrders() {
                return orders;
            }

            public void setOrders(String orders) {
                this.orders = orders;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getPub_share_fee() {
                return pub_share_fee;
            }

            public void setPub_share_fee(String pub_share_fee) {
                this.pub_share_fee = pub_share_fee;
            }

            public String getPub_share_pre_fee() {
                return pub_share_pre_fee;
            }

            public void setPub_share_pre_fee(String pub_share_pre_fee) {
                this.pub_share_pre_fee = pub_share_pre_fee;
            }

            public String getLose_orders() {
                return lose_orders;
            }

            public void setLose_orders(String lose_orders) {
                this.lose_orders = lose_orders;
            }

            public String getLose_total_amount() {
                return lose_total_amount;
            }

            public void setLose_total_amount(String lose_total_amount) {
                this.lose_total_amount = lose_total_amount;
            }

            public String getLose_pub_share_pre_fee() {
                return lose_pub_share_pre_fee;
            }

            public void setLose_pub_share_pre_fee(String lose_pub_share_pre_fee) {
                this.lose_pub_share_pre_fee = lose_pub_share_pre_fee;
            }
        }

        /**
         * One order row with 32 fields, all Strings except item_id. Nothing here validates, trims
         * or converts any of them, so a row can hold null in every String field at once.
         */
        public static class ListBean {
            private String id;
            private String uid;
            private String tkuid;
            private String order_type;
            private String trade_parent_id;
            private String trade_id;
            private String item_title;
            /**
             * item_id is the only non-String field in the row. As a long it reads 0 when never set
             * and cannot keep leading zeros or non-digit text the way the surrounding String ids
             * can. The same name is a String in NineBuyBean and PddGoodBaseBean, so passing an id
             * between these beans needs a conversion.
             */
            private long item_id;
            private String item_num;
            private String item_price;
            private String pay_price;
            private String alipay_total_price;
            private String tk_status;
            /**
             * tb_paid_time, tk_create_time and tk_earning_time are kept as raw Strings with no
             * parsing here. Their format is whatever was set, and sorting them as text only works
             * if that format sorts that way.
             */
            private String tb_paid_time;
            private String tk_create_time;
            private String tk_earning_time;
            private String tb_id;
            /**
             * pub_share_fee and pub_share_pre_fee repeat names from ViewDataBean but are separate
             * per-row values. Nothing here sums rows into the summary or checks that the two
             * agree.
             */
            private String pub_share_fee;
            private String pub_share_pre_fee;
            private String urate;
            /**
             * is_subsidy is a String rather than a boolean, so a caller must compare its text and
             * handle null instead of testing it directly. subsidy_amount likewise needs parsing
             * before use.
             */
            private String is_subsidy;
            private String subsidy_amount;
            /**
             * shop_type is a String here but an int in NineBuyBean, so code comparing shop types
             * across the two must convert one side.
             */
            private String shop_type;
            private String uname;
            private String item_img;
            private String fanli;
            private String trate;
            private String tfanli;
            private String prate;
            private String pprate;
            private String puid;
            private String ppuid;

            /**
             * The accessors below follow a different order from the fields above. Each of the 32
             * fields still has exactly one getter and one setter, named after it with the
             * underscores kept, for example getTk_create_time.
             */
            public String getIs_subsidy() {
                return is_subsidy;
            }

            public void setIs_subsidy(String is_subsidy) {
                this.is_subsidy = is_subsidy;
            }

            public String getSubsidy_amount() {
                return subsidy_amount;
            }

            public void setSubsidy_amount(String subsidy_amount) {
                this.subsidy_amount = subsidy_amount;
            }

            public String getTb_id() {
                return tb_id;
            }

            public void setTb_id(String tb_id) {
                this.tb_id = tb_id;
            }

            public String getTfanli() {
                return tfanli;
            }

            public void setTfanli(String tfanli) {
                this.tfanli = tfanli;
            }

            public String getFanli() {
                return fanli;
            }

            public void setFanli(String fanli) {
                this.fanli = fanli;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns a primitive long, so null cannot signal a missing id; an unset row returns
             * 0.
             */
            public long getItem_id() {
                return item_id;
            }

            public void setItem_id(long item_id) {
                this.item_id = item_id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getItem_title() {
                return item_title;
            }

            public void setItem_title(String item_title) {
                this.item_title = item_title;
            }

            public String getItem_img() {
                return item_img;
            }

            public void setItem_img(String item_img) {
                this.item_img = item_img;
            }

            public String getItem_num() {
                return item_num;
            }

            public void setItem_num(String item_num) {
                this.item_num = item_num;
            }

            public String getItem_price() {
                return item_price;
            }

            public void setItem_price(String item_price) {
                this.item_price = item_price;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getAlipay_total_price() {
                return alipay_total_price;
            }

            public void setAlipay_total_price(String alipay_total_price) {
                this.alipay_total_price = alipay_total_price;
            }

            public String getTrade_parent_id() {
                return trade_parent_id;
            }

            public void setTrade_parent_id(String trade_parent_id) {
                this.trade_parent_id = trade_parent_id;
            }

            public String getTrade_id() {
                return trade_id;
            }

            public void setTrade_id(String trade_id) {
                this.trade_id = trade_id;
            }

            public String getTk_create_time() {
                return tk_create_time;
            }

            public void setTk_create_time(String tk_create_time) {
                this.tk_create_time = tk_create_time;
            }

            public String getPub_share_fee() {
                return pub_share_fee;
            }

            public void setPub_share_fee(String pub_share_fee) {
                this.pub_share_fee = pub_share_fee;
            }

            public String getPub_share_pre_fee() {
                return pub_share_pre_fee;
            }

            public void setPub_share_pre_fee(String pub_share_pre_fee) {
                this.pub_share_pre_fee = pub_share_pre_fee;
            }

            public String getTb_paid_time() {
                return tb_paid_time;
            }

            public void setTb_paid_time(String tb_paid_time) {
                this.tb_paid_time = tb_paid_time;
            }

            public String getTk_earning_time() {
                return tk_earning_time;
            }

            public void setTk_earning_time(String tk_earning_time) {
                this.tk_earning_time = tk_earning_time;
            }

            public String getTk_status() {
                return tk_status;
            }

            public void setTk_status(String tk_status) {
                this.tk_status = tk_status;
            }

            public String getTkuid() {
                return tkuid;
            }

            public void setTkuid(String tkuid) {
                this.tkuid = tkuid;
            }

            public String getUrate() {
                return urate;
            }

            public void setUrate(String urate) {
                this.urate = urate;
            }

            public String getPrate() {
                return prate;
            }

            public void setPrate(String prate) {
                this.prate = prate;
            }

            public String getPprate() {
                return pprate;
            }

            public void setPprate(String pprate) {
                this.pprate = pprate;
            }

            public String getPuid() {
                return puid;
            }

            public void setPuid(String puid) {
                this.puid = puid;
            }

            public String getPpuid() {
                return ppuid;
            }

            public void setPpuid(String ppuid) {
                this.ppuid = ppuid;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getShop_type() {
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getTrate() {
                return trate;
            }

            public void setTrate(String trate) {
                this.trate = trate;
            }
        }
    }
}
