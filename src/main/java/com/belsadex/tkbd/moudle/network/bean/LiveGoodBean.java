/*
 * Holds a nested response of a status code, a message and a data block that carries two count
 * strings and a list of goods entries, and lets the whole tree be written into and rebuilt from an
 * Android Parcel. Each of the three classes writes its fields in writeToParcel and reads them back
 * in a protected Parcel constructor that its static CREATOR calls. The outer bean hands its data
 * block to DataBean, which hands each list element to GoodsBean. In every class the constructor
 * must read in exactly the order writeToParcel writes, because a Parcel stores values by position
 * and not by name.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 介绍： 直播页面返回的数据
 */

public class LiveGoodBean implements Parcelable {

    /**
     * Primitive int, so an instance built with the no-argument constructor reports 0 until setCode
     * is called, while msg and data start as null.
     */
    private int code;
    private String msg;
    /**
     * May be null; writeParcelable records a null marker for it and readParcelable turns that
     * marker back into null, so a bean without data survives the round trip.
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, which is the only
        // flag this method reports to the system.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is code, msg, data; the Parcel constructor reads in the same order, so moving or
        // inserting a write without the matching read shifts every later value.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // writeParcelable writes DataBean's class name before its contents so the reader can find
        // DataBean's CREATOR; the flags are passed through unchanged to DataBean's writeToParcel.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves every field at its default so the object can be filled through the setters.
     */
    public LiveGoodBean() {
    }

    /**
     * Reached only through CREATOR; reads the three values back in the order writeToParcel wrote
     * them.
     */
    protected LiveGoodBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // DataBean's class loader is passed so the class name stored in the parcel can be resolved
        // to an app class.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR when it rebuilds a LiveGoodBean;
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<LiveGoodBean> CREATOR = new Parcelable.Creator<LiveGoodBean>() {
        @Override
        public LiveGoodBean createFromParcel(Parcel source) {
            return new LiveGoodBean(source);
        }

        @Override
        public LiveGoodBean[] newArray(int size) {
            return new LiveGoodBean[size];
        }
    };

    /**
     * Data block of the response, holding two counts as text and the goods list; its Parcel form
     * is nested inside LiveGoodBean's through writeParcelable.
     */
    public static class DataBean implements Parcelable {

        /**
         * Counts are held as text, so callers that need numbers must parse them and cope with null
         * or non-numeric values themselves.
         */
        private String wait_count;
        private String finish_count;
        /**
         * writeTypedList stores a length and then each element; a null list is written as length
         * -1 and createTypedArrayList turns that back into null, a null element comes back as
         * null, and a non-null list of any kind comes back as a new ArrayList.
         */
        private List<GoodsBean> goods;


        public String getWait_count() {
            return wait_count;
        }

        public void setWait_count(String wait_count) {
            this.wait_count = wait_count;
        }

        public String getFinish_count() {
            return finish_count;
        }

        public void setFinish_count(String finish_count) {
            this.finish_count = finish_count;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the given list reference itself, so later changes to the caller's list show up
         * here and are written if the bean is parceled afterward.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.wait_count);
            dest.writeString(this.finish_count);
            // Elements are written without class names, which is why the reading side must name
            // GoodsBean's CREATOR explicitly.
            dest.writeTypedList(this.goods);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.wait_count = in.readString();
            this.finish_count = in.readString();
            // With GoodsBean.CREATOR each element is rebuilt by GoodsBean's Parcel constructor;
            // for example a list of three goods is written as the length 3 followed by three
            // entries and read back as an ArrayList of three.
            this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        /**
         * Same contract as LiveGoodBean's CREATOR; readParcelable finds it by the class name that
         * writeParcelable stored.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One goods entry made of 36 string fields, all written and read as strings in one fixed
         * order. Declaration order differs from that order: item_id is declared after the Parcel
         * constructor and free_countdown among the accessors, yet both are written last. Only the
         * sequence of writeString and readString calls decides the layout.
         */
        public static class GoodsBean implements Parcelable {

            private String live_id;
            private String living;

            private String id;
            private String uid;

            private String tb_id;

            private String cid;
            private String stitle;

            private String pic;
            private String yx_pic;

            /**
             * Prices are held as strings, so any arithmetic or comparison needs parsing by the
             * caller, and a field that was never set stays null rather than 0.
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
             * Times are plain strings with no format enforced here; whatever text is set is
             * parceled unchanged.
             */
            private String coupon_start_time;
            private String coupon_end_time;
            private String coupon_receive;
            private String coupon_surplus;
            private String shop_type;
            private String shop_nick;
            private String month_sale;
            private String two_sale;
            private String from;
            private String platform;
            private String clicks;

            private String team_name;
            private String buy_count;
            private String sort;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getFree_countdown() {
                return free_countdown;
            }

            public void setFree_countdown(String free_countdown) {
                this.free_countdown = free_countdown;
            }

            private String free_countdown;

            public String getFree_status() {
                return free_status;
            }

            public void setFree_status(String free_status) {
                this.free_status = free_status;
            }

            public String getFree_stime() {
                return free_stime;
            }

            public void setFree_stime(String free_stime) {
                this.free_stime = free_stime;
            }

            public String getFree_num() {
                return free_num;
            }

            public void setFree_num(String free_num) {
                this.free_num = free_num;
            }

            private String free_status;  //免单状态
            private String free_stime; //免单开始时间
            private String free_num; //免单人数

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }


            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getLiving() {
                return living;
            }

            public void setLiving(String living) {
                this.living = living;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTb_id() {
                return tb_id;
            }

            public void setTb_id(String tb_id) {
                this.tb_id = tb_id;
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

            public String getShop_type() {
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public String getShop_nick() {
                return shop_nick;
            }

            public void setShop_nick(String shop_nick) {
                this.shop_nick = shop_nick;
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

            public String getClicks() {
                return clicks;
            }

            public void setClicks(String clicks) {
                this.clicks = clicks;
            }

            public String getTeam_name() {
                return team_name;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            @Override
            public int describeContents() {
                // Returns 0 because all 36 values are strings and none is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The 36 writes run from live_id to item_id, and the Parcel constructor reads the
                // same 36 in the same order. Adding a field means one write here and one read at
                // the matching position there. If either side is skipped, every later field takes
                // the value written for the one after it, and the last read consumes data
                // belonging to whatever follows in the Parcel, such as the next list element.
                dest.writeString(this.live_id);
                dest.writeString(this.living);
                dest.writeString(this.id);
                dest.writeString(this.uid);
                dest.writeString(this.tb_id);
                dest.writeString(this.cid);
                dest.writeString(this.stitle);
                dest.writeString(this.pic);
                dest.writeString(this.yx_pic);
                dest.writeString(this.final_price);
                dest.writeString(this.orig_price);
                dest.writeString(this.item_url);
                dest.writeString(this.introduce);
                dest.writeString(this.commission);
                dest.writeString(this.coupon_link);
                dest.writeString(this.coupon_price);
                dest.writeString(this.coupon_condition);
                dest.writeString(this.coupon_start_time);
                dest.writeString(this.coupon_end_time);
                dest.writeString(this.coupon_receive);
                dest.writeString(this.coupon_surplus);
                dest.writeString(this.shop_type);
                dest.writeString(this.shop_nick);
                dest.writeString(this.month_sale);
                dest.writeString(this.two_sale);
                dest.writeString(this.from);
                dest.writeString(this.platform);
                dest.writeString(this.clicks);
                dest.writeString(this.team_name);
                dest.writeString(this.buy_count);
                dest.writeString(this.sort);
                dest.writeString(this.free_status);
                dest.writeString(this.free_stime);
                dest.writeString(this.free_num);
                dest.writeString(this.free_countdown);
                dest.writeString(this.item_id);
            }

            public GoodsBean() {
            }

            /**
             * Called through CREATOR for each element, including from DataBean's
             * createTypedArrayList; readString returns null where null was written, so unset
             * fields come back as null.
             */
            protected GoodsBean(Parcel in) {
                this.live_id = in.readString();
                this.living = in.readString();
                this.id = in.readString();
                this.uid = in.readString();
                this.tb_id = in.readString();
                this.cid = in.readString();
                this.stitle = in.readString();
                this.pic = in.readString();
                this.yx_pic = in.readString();
                this.final_price = in.readString();
                this.orig_price = in.readString();
                this.item_url = in.readString();
                this.introduce = in.readString();
                this.commission = in.readString();
                this.coupon_link = in.readString();
                this.coupon_price = in.readString();
                this.coupon_condition = in.readString();
                this.coupon_start_time = in.readString();
                this.coupon_end_time = in.readString();
                this.coupon_receive = in.readString();
                this.coupon_surplus = in.readString();
                this.shop_type = in.readString();
                this.shop_nick = in.readString();
                this.month_sale = in.readString();
                this.two_sale = in.readString();
                this.from = in.readString();
                this.platform = in.readString();
                this.clicks = in.readString();
                this.team_name = in.readString();
                this.buy_count = in.readString();
                this.sort = in.readString();
                this.free_status = in.readString();
                this.free_stime = in.readString();
                this.free_num = in.readString();
                this.free_countdown = in.readString();
                this.item_id = in.readString();
            }

            private String item_id;

            /**
             * This is the CREATOR that DataBean passes to createTypedArrayList; newArray returns
             * an array whose slots are all null.
             */
            public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
