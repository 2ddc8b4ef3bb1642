/*
 * Holds a goods-list response in three levels: an outer part with an integer code, a message
 * string and one DataBean; a DataBean with a title, an integer is_sort value and a list of
 * ListBean entries; and ListBean entries that each carry one item's identifiers, titles, images,
 * prices, coupon details, sales figures and shop data. No member validates or computes anything,
 * and every getter returns its field as last set. Unset fields keep Java defaults: numbers read 0,
 * is_favorite reads false, and strings, data and list read null. Callers must check data and list
 * for null before reaching into entries.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

public class ActivityGoodBean {
    /**
     * Defaults to 0 until setCode runs; nothing in this class gives meaning to particular values,
     * so any success check belongs to the code that reads it.
     */
    private  int code;
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getList() needs a null check at
     * each step.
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
     * Payload section; title and is_sort are stored once here rather than on each ListBean entry.
     */
    public static class DataBean {
        private String title;
        /**
         * A plain int defaulting to 0; no ordering behaviour is attached to it here, so any
         * sorting must be done by code that reads it.
         */
        private int is_sort;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_sort() {
            return is_sort;
        }

        public void setIs_sort(int is_sort) {
            this.is_sort = is_sort;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * through getList, and passing null makes getList return null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods entry. Identifier widths differ: id and tb_id are long while uid and cid are
         * int, so values above 2147483647 fit only in the first two. Prices, commission, coupon
         * figures, times and sale counts are all strings, so any comparison or arithmetic needs
         * parsing first, with null or non-numeric text handled there.
         */
        public static class ListBean {
            private long id;
            private int uid;
            private long tb_id;
            private int cid;
            private String stitle;
            private String ltitle;
            private String pic;
            /**
             * Kept as text, e.g. "19.90"; compare it only after parsing, since plain string order
             * puts "9.90" after "19.90".
             */
            private String final_price;
            private String item_url;
            private String yx_pic;
            private String orig_price;
            private String introduce;
            private String commission;
            private String coupon_link;
            private String coupon_price;
            private String coupon_condition;
            /**
             * Start and end times stay raw strings in whatever form was set; nothing here parses
             * them or checks that the start comes before the end.
             */
            private String coupon_start_time;
            private String coupon_end_time;
            private String coupon_receive;
            /**
             * Both counts are strings, so in Java "300" + "700" yields "300700"; convert each to a
             * number before any sum or comparison.
             */
            private String coupon_surplus;
            private String month_sale;
            private String two_sale;
            private String from;
            private String platform;
            private int shop_type;
            private String shop_nick;
            private String commission_price;
            /**
             * Defaults to false; its getter is isIs_favorite, the is-prefix boolean getter
             * convention applied to the field name as it stands.
             */
            private boolean is_favorite;
            /**
             * Unlike the numeric id and tb_id, these two identifiers are strings, and nothing here
             * parses them or matches them against the numeric ones.
             */
            private String item_id;
            private String coupon_id;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public long getId() {
                return id;
            }

            /**
             * Takes a long, so it accepts ids beyond the int range that setUid and setCid cannot
             * hold.
             */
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

            /**
             * Also a long, like id, so large values pass through without truncation.
             */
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

            /**
             * Defaults to 0, so an entry where this was never set reads the same as one explicitly
             * set to 0.
             */
            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
            }

            public String getShop_nick() {
                return shop_nick;
            }

            public void setShop_nick(String shop_nick) {
                this.shop_nick = shop_nick;
            }

            public String getCommission_price() {
                return commission_price;
            }

            public void setCommission_price(String commission_price) {
                this.commission_price = commission_price;
            }

            /**
             * Returns false for an entry whose flag was never set, which cannot be told apart from
             * one explicitly set to false.
             */
            public boolean isIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(boolean is_favorite) {
                this.is_favorite = is_favorite;
            }
        }
    }

}
