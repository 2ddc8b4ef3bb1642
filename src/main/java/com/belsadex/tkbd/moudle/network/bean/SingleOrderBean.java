/*
 * Holds a response with an int code, a msg string and one DataBean order record rather than a
 * list. The record keeps ids, item details, prices and fees, several times, a status, rate and
 * share values, and user and name fields. All of them are strings except item_id, which is a long.
 * Each member only reads or replaces one field, with no checks, parsing or copying, so null stays
 * null and text keeps whatever form it arrived in.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class SingleOrderBean {

    private int code;
    private String msg;
    /**
     * A single record, unlike the list in RecommendBean; it stays null until setData runs, so
     * chained getData().getX() calls need a null check first.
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

    /**
     * Keeps the passed DataBean itself, so edits made through either reference are seen by both.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field of a new instance is null except item_id, which starts at 0.
     */
    public static class DataBean {

        /**
         * is_subsidy and is_fans are strings rather than booleans, so checks on them are text
         * comparisons. "1".equals(getIs_fans()) returns false for null, whereas
         * getIs_fans().equals("1") throws NullPointerException when the field is unset.
         */
        private String is_subsidy;
        private String subsidy_amount;

        /**
         * ufanli, pfanli, ppfanli and fanli are held as text, so summing them needs parsing. For
         * example, new BigDecimal("1.20").add(new BigDecimal("0.35")) gives 1.55, while a null
         * value throws there.
         */
        private String ufanli;
        private String pfanli;
        private String ppfanli;
        private String pname;
        private String ppname;
        private String fanli;
        /**
         * id is a String here but a long in RecommendBean.DataBean, so matching records across the
         * two beans means converting one side.
         */
        private String id;
        /**
         * The only numeric field in this record; it reads 0 when never set, which cannot be told
         * apart from a real 0.
         */
        private long item_id;
        private String uid;

        private String item_title;
        private String item_img;
        private String item_num;
        /**
         * item_num, item_price, pay_price and alipay_total_price are strings.
         * Integer.parseInt("2") gives 2 for item_num, and the prices need a decimal parse, which
         * fails on null or non-numeric text.
         */
        private String item_price;
        private String seller_nick;
        private String pay_price;
        private String alipay_total_price;
        /**
         * trade_parent_id and trade_id are strings, so digits beyond what a long can hold are kept
         * without loss, and comparisons must use equals, not ==.
         */
        private String trade_parent_id;
        private String trade_id;
        /**
         * The time fields are raw text that nothing here parses, so ordering them by string
         * comparison only works if every value shares one fixed-width format.
         */
        private String tk_create_time;
        private String pub_share_fee;
        private String pub_share_pre_fee;
        private String tb_paid_time;
        private String tk_earning_time;
        /**
         * tk_status is text with no set of values defined here, so any check on it must compare
         * against exact strings.
         */
        private String tk_status;
        private String tkuid;
        /**
         * urate, prate and pprate are strings, so a caller applying a rate has to parse it first
         * and know whether the number is a fraction or a percentage.
         */
        private String urate;
        private String prate;
        private String pprate;
        private String puid;
        private String ppuid;
        private String is_fans;
        /**
         * A String here, while RecommendBean.DataBean keeps shop_type as an int, so moving a value
         * between them needs Integer.parseInt or String.valueOf.
         */
        private String shop_type;
        private String uname;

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

        public String getUfanli() {
            return ufanli;
        }

        public void setUfanli(String ufanli) {
            this.ufanli = ufanli;
        }

        public String getPfanli() {
            return pfanli;
        }

        public void setPfanli(String pfanli) {
            this.pfanli = pfanli;
        }

        public String getPpfanli() {
            return ppfanli;
        }

        public void setPpfanli(String ppfanli) {
            this.ppfanli = ppfanli;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPpname() {
            return ppname;
        }

        public void setPpname(String ppname) {
            this.ppname = ppname;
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

        public String getSeller_nick() {
            return seller_nick;
        }

        public void setSeller_nick(String seller_nick) {
            this.seller_nick = seller_nick;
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

        public String getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(String is_fans) {
            this.is_fans = is_fans;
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
    }
}
