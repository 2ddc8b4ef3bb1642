/*
 * Holds a response made of an int code, a msg string and a list of item records. Each record is a
 * DataBean carrying ids, titles, image and link text, prices, coupon and sales fields, shop
 * details and a favorite flag. Every member is a plain getter or setter over one field, so no
 * value is checked, converted or copied, and callers read back exactly what was stored. Most item
 * values, including prices and times, are kept as strings, while ids and a few codes are numbers.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

public class RecommendBean {

    /**
     * Starts at 0, and msg at null, until a setter runs; nothing here defines which code values
     * mean success.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData can return null as well as an empty list, and
     * callers iterating it must handle both.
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData,
     * and changes made through getData show in the caller's list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item record; a fresh instance has zero for every number, false for is_favorite and null
     * for every string field.
     */
    public static class DataBean {

        /**
         * id and tb_id are long, so values past the int range such as 3000000000 fit, while uid
         * and cid are int and could not hold them.
         */
        private long id;
        private int uid;
        private long tb_id;
        private int cid;
        private String stitle;
        private String ltitle;
        private String pic;
        private String yx_pic;
        /**
         * Prices are text rather than numbers, so any arithmetic needs parsing first.
         * Double.parseDouble("19.90") gives 19.9, a null string makes that call throw
         * NullPointerException, and blank or non-numeric text throws NumberFormatException.
         */
        private String final_price;
        private String orig_price;
        private String item_url;
        private String introduce;
        private String commission;
        private String coupon_link;
        private String coupon_price;
        private String coupon_condition;
        /**
         * Coupon start and end times are stored as raw strings; nothing here parses them or checks
         * that start comes before end.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String coupon_receive;
        private String coupon_surplus;
        private String month_sale;
        private String two_sale;
        private String from;
        private String platform;
        /**
         * An int here, while SingleOrderBean.DataBean keeps shop_type as a String, so values
         * passed between the two beans need conversion.
         */
        private int shop_type;
        private String shop_nick;
        /**
         * Being a primitive boolean, it reads false when never set, so an unset flag cannot be
         * told apart from an explicit false.
         */
        private boolean is_favorite;
        private String team_name;
        private String commission_price;
        /**
         * coupon_id and item_id are strings here, whereas SingleOrderBean.DataBean holds item_id
         * as a long. Comparing the two needs Long.parseLong or String.valueOf, for example "123"
         * against 123L.
         */
        private String coupon_id;
        private String item_id;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getTb_id() {
            return tb_id;
        }

        public void setTb_id(long tb_id) {
            this.tb_id = tb_id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getYx_pic() {
            return yx_pic;
        }

        public void setYx_pic(String yx_pic) {
            this.yx_pic = yx_pic;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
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

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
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

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getShop_nick() {
            return shop_nick;
        }

        public void setShop_nick(String shop_nick) {
            this.shop_nick = shop_nick;
        }

        /**
         * The getter is named isIs_favorite because it adds the usual is prefix to a field already
         * named is_favorite, so callers must use that exact name.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getCommission_price() {
            return commission_price;
        }

        public void setCommission_price(String commission_price) {
            this.commission_price = commission_price;
        }
    }
}
