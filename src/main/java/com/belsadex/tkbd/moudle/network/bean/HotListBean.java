/*
 * Holds a response of code, msg and a list of DataBean items shaped like GuessLikeBean's, but the
 * item fields mix types. Ids, counts, coupon quantities and the favourite flag are primitives,
 * while prices, commission, links and times stay as text. Accessors only store and return values,
 * with no checks or copies. Primitive fields start at 0 or false, so a value that was never set
 * looks like a real zero, whereas String fields start as null.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

public class HotListBean {

    /**
     * Defaults to 0 if never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData returns this same list object, not a copy.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Several field types differ from the same-named fields in GuessLikeBean.DataBean and
     * JDGoodBaseBean, so copying values between these beans needs conversion in each direction.
     */
    public static class DataBean {

        /**
         * id and tb_id are long, so they hold values above Integer.MAX_VALUE (2147483647); uid and
         * cid are int, so a value such as 3000000000 would not fit in them.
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
         * Prices stay as text while counts are numeric, so a price difference needs both sides
         * parsed first: new BigDecimal("29.9").subtract(new BigDecimal("19.9")) gives 10.0.
         */
        private String final_price;
        private String orig_price;
        private String item_url;
        private String introduce;
        private String commission;
        private String coupon_link;
        private String coupon_price;
        /**
         * coupon_condition is an int here but a String in the other beans, so copying it across
         * needs String.valueOf or parsing.
         */
        private int coupon_condition;
        /**
         * Start and end times are unparsed strings, and nothing here checks that the start comes
         * before the end.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        /**
         * coupon_receive and coupon_surplus default to 0, so an item whose values were never set
         * reports the same as one explicitly set to 0.
         */
        private int coupon_receive;
        private int coupon_surplus;
        private int month_sale;
        private int two_sale;
        private String from;
        private String platform;
        /**
         * Primitive boolean that stays false until set; JDGoodBaseBean holds a field with the same
         * name as a String.
         */
        private boolean is_favorite;
        /**
         * shop_type is an int here and a String in the other beans.
         */
        private int shop_type;
        private String shop_nick;
        private String team_name;
        private String commission_price;
        private String item_id;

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

        public int getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(int coupon_condition) {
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

        public int getCoupon_receive() {
            return coupon_receive;
        }

        public void setCoupon_receive(int coupon_receive) {
            this.coupon_receive = coupon_receive;
        }

        public int getCoupon_surplus() {
            return coupon_surplus;
        }

        public void setCoupon_surplus(int coupon_surplus) {
            this.coupon_surplus = coupon_surplus;
        }

        public int getMonth_sale() {
            return month_sale;
        }

        public void setMonth_sale(int month_sale) {
            this.month_sale = month_sale;
        }

        public int getTwo_sale() {
            return two_sale;
        }

        public void setTwo_sale(int two_sale) {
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
         * The getter is named isIs_favorite because the is-prefix convention for boolean getters
         * is applied to a field whose name already starts with is.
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
