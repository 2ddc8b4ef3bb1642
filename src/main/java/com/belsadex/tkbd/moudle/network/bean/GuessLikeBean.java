/*
 * Holds a response made of an int code, a msg string and a list of DataBean items, each item being
 * a flat set of String fields with one getter and one setter per field. Nothing here validates or
 * converts values: setters store what they are given and getters return the same reference, so a
 * list passed to setData is shared with the caller that passed it. Until set, code is 0 and every
 * object field, data included, is null.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

public class GuessLikeBean {

    /**
     * Primitive int, so a response that never sets it reads as 0, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so code that iterates it must check for null first.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field here is a String, even those holding prices, counts and ids, so arithmetic or
     * sorting needs parsing that copes with null or non-numeric text; HotListBean.DataBean
     * declares several of the same names as int or long instead.
     */
    public static class DataBean {

        private String id;
        private String cid;
        private String stitle;
        private String ltitle;
        private String tb_id;
        private String item_url;
        private String pic;
        /**
         * Prices are kept as text, so string order is not numeric order: "19.9".compareTo("9.9")
         * is negative because '1' sorts before '9', which puts 19.9 ahead of 9.9.
         */
        private String orig_price;
        private String final_price;
        /**
         * Unlike its siblings, this field name starts with an uppercase S; it is reached only
         * through getStringroduce and setStringroduce, whose names keep that spelling.
         */
        private String Stringroduce;
        private String coupon_price;
        private String coupon_condition;
        /**
         * The coupon fields are independent strings, and nothing links them: for example,
         * coupon_price can be set while coupon_id stays null.
         */
        private String coupon_id;
        private String coupon_receive;
        private String coupon_surplus;
        private String shop_nick;
        private String seller_id;
        private String shop_type;
        /**
         * month_sale and two_sale are Strings here but int in HotListBean.DataBean, so moving
         * values between the two beans needs Integer.parseInt, which throws NumberFormatException
         * on null or non-digit text.
         */
        private String month_sale;
        private String two_sale;
        /**
         * commission and commission_price are separate text fields; nothing here derives one from
         * the other, so each must be set on its own.
         */
        private String commission;
        private String commission_price;
        private String coupon_amount;
        private String platform;
        private String item_id;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getLtitle() {
            return ltitle;
        }

        public void setLtitle(String ltitle) {
            this.ltitle = ltitle;
        }

        public String getTb_id() {
            return tb_id;
        }

        public void setTb_id(String tb_id) {
            this.tb_id = tb_id;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getStringroduce() {
            return Stringroduce;
        }

        /**
         * The parameter is lowercase and the field is not, so the two names differ only in case
         * and neither shadows the other.
         */
        public void setStringroduce(String stringroduce) {
            this.Stringroduce = stringroduce;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_receive() {
            return coupon_receive;
        }

        public void setCoupon_receive(String coupon_receive) {
            this.coupon_receive = coupon_receive;
        }

        public String getCoupon_surplus() {
            return coupon_surplus;
        }

        public void setCoupon_surplus(String coupon_surplus) {
            this.coupon_surplus = coupon_surplus;
        }

        public String getShop_nick() {
            return shop_nick;
        }

        public void setShop_nick(String shop_nick) {
            this.shop_nick = shop_nick;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getMonth_sale() {
            return month_sale;
        }

        public void setMonth_sale(String month_sale) {
            this.month_sale = month_sale;
        }

        public String getTwo_sale() {
            return two_sale;
        }

        public void setTwo_sale(String two_sale) {
            this.two_sale = two_sale;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCommission_price() {
            return commission_price;
        }

        public void setCommission_price(String commission_price) {
            this.commission_price = commission_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

    }
}
