/*
 * Holds a nested response made of an integer code, a message and a data payload, and lets the
 * whole tree be written to and rebuilt from an Android Parcel. The payload holds one goods-info
 * record with its shop and a list of recommend records. DetailBean writes its code and message,
 * then passes its DataBean to writeParcelable, which recurses into GoodsInfoBean and ShopBean and
 * writes the RecommendBean list as a typed list. Reading runs the same chain back through each
 * class's Parcel constructor, reached through its CREATOR. Each class keeps one rule: its Parcel
 * constructor must read fields in the same order and with the same primitive types that its
 * writeToParcel wrote them, because a Parcel is a positional stream with no field names. The beans
 * are plain mutable holders: setters store references as given and getters hand them back, with no
 * validation and no copying.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level envelope; it parcels only its own three fields and leaves the layout of the payload to
 * DataBean.
 */
public class DetailBean implements Parcelable {

    /**
     * The fields are parcelled in declaration order: code as an int, msg as a string that may be
     * null, data as a nested parcelable that may also be null.
     */
    private int code;
    private String msg;
    /**
     * May be null; writeParcelable writes a null marker for it and readParcelable then returns
     * null, so a DetailBean without data comes back with data still null.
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

    /**
     * Returns the stored DataBean itself, so changes made through it show up in this bean and in
     * anything that parcels it later.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeString accepts null and readString returns null for it, so an unset msg survives
        // the round trip as null, not as an empty string.
        dest.writeString(this.msg);
        // writeParcelable first writes the class name and then calls DataBean.writeToParcel. The
        // flags value is passed on unchanged to the nested beans.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves code at 0 and msg and data at null. A bean built this way and parcelled at once
     * writes a zero, a null string and a null parcelable.
     */
    public DetailBean() {
    }

    /**
     * Rebuilds the bean field by field from the current Parcel position. It is protected, so it is
     * reached through CREATOR or through a subclass constructor.
     */
    protected DetailBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // readParcelable resolves the class name that writeParcelable wrote, so it needs a class
        // loader that can see DataBean; the loader of DataBean itself is used.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR. It is what turns
     * a Parcel back into a DetailBean when one is read as a parcelable.
     */
    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel source) {
            return new DetailBean(source);
        }

        @Override
        public DetailBean[] newArray(int size) {
            return new DetailBean[size];
        }
    };

    /**
     * Payload of the response: one GoodsInfoBean and a list of RecommendBean. The two are
     * parcelled in different ways, shown in writeToParcel below.
     */
    public static class DataBean implements Parcelable {

        private GoodsInfoBean goods_info;
        /**
         * May be null or empty; it is stored by reference, so the caller's list is the one
         * parcelled.
         */
        private List<RecommendBean> recommend;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * Returns the live list, not a copy; adding or removing items through it changes what this
         * bean will parcel.
         */
        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.goods_info, flags);
            // writeTypedList on a null list writes -1, and the reader returns null. An empty list
            // writes 0 and reads back as an empty list. A list of 2 writes 2, then each element
            // after a non-null marker. A null element writes a 0 marker and comes back as a null
            // entry.
            dest.writeTypedList(this.recommend);
        }

        public DataBean() {
        }

        /**
         * Reads goods_info and then recommend, matching the write order above. Reversing them
         * would misread both.
         */
        protected DataBean(Parcel in) {
            this.goods_info = in.readParcelable(GoodsInfoBean.class.getClassLoader());
            // createTypedArrayList builds each element with RecommendBean.CREATOR, so every
            // element comes back as a plain RecommendBean. The result is a new ArrayList, not the
            // list that was written.
            this.recommend = in.createTypedArrayList(RecommendBean.CREATOR);
        }

        /**
         * This is the CREATOR that readParcelable finds through the class name when DetailBean
         * reads its data field.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
         * Detailed item record: ints, longs and strings, a nested ShopBean and a list of picture
         * strings, all parcelled in one fixed sequence.
         */
        public static class GoodsInfoBean implements Parcelable {

            private int id;
            private int uid;
            /**
             * tb_id and seller_id are longs, so values beyond int range are kept. They are written
             * with writeLong and must be read with readLong.
             */
            private long tb_id;
            private int cid;
            private String stitle;
            private String ltitle;
            private String pic;
            private String yx_pic;
            /**
             * final_price, orig_price, coupon_price, commission and commission_price are kept as
             * strings. Nothing here parses or formats them, so a caller doing arithmetic must
             * parse them and handle null.
             */
            private String final_price;
            private String orig_price;
            private String item_url;
            private String introduce;
            private String commission;
            private String coupon_link;
            private String coupon_price;
            /**
             * coupon_condition and two_sale are ints here but strings in RecommendBean, and
             * is_favorite is an int here but a boolean there. Values cannot be moved between the
             * two record types without a conversion.
             */
            private int coupon_condition;
            private String coupon_start_time;
            private String coupon_end_time;
            private int coupon_receive;
            private long seller_id;
            private int coupon_surplus;
            private String month_sale;
            private int two_sale;
            private String ctime;
            private String platform;
            private int shop_type;
            private String shop_nick;
            private int status;
            private String commission_price;
            private int flagship;
            /**
             * Parcelled as a full int, so any integer value comes back unchanged. RecommendBean
             * squeezes its flag into one byte instead.
             */
            private int is_favorite;
            private int sub_code;
            private String tb_desc_page;
            /**
             * Nested shop details; may be null, in which case it is parcelled as a null marker and
             * read back as null.
             */
            private ShopBean shop;
            /**
             * writeStringList and createStringArrayList keep null as null and an empty list as
             * empty. Entries that are null stay null.
             */
            private List<String> pics;
            /**
             * notice and notice_url are declared last and are also written and read last. A new
             * field must go into writeToParcel and the Parcel constructor at matching positions.
             */
            private String notice;
            private String notice_url;

            /**
             * The order of accessors in the source has no effect on the parcel layout; only the
             * order of calls in writeToParcel and in the Parcel constructor does.
             */
            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getNotice_url() {
                return notice_url;
            }

            public void setNotice_url(String notice_url) {
                this.notice_url = notice_url;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public long getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(long seller_id) {
                this.seller_id = seller_id;
            }

            public int getCoupon_surplus() {
                return coupon_surplus;
            }

            public void setCoupon_surplus(int coupon_surplus) {
                this.coupon_surplus = coupon_surplus;
            }

            public String getMonth_sale() {
                return month_sale;
            }

            public void setMonth_sale(String month_sale) {
                this.month_sale = month_sale;
            }

            public int getTwo_sale() {
                return two_sale;
            }

            public void setTwo_sale(int two_sale) {
                this.two_sale = two_sale;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCommission_price() {
                return commission_price;
            }

            public void setCommission_price(String commission_price) {
                this.commission_price = commission_price;
            }

            public int getFlagship() {
                return flagship;
            }

            public void setFlagship(int flagship) {
                this.flagship = flagship;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }

            public int getSub_code() {
                return sub_code;
            }

            public void setSub_code(int sub_code) {
                this.sub_code = sub_code;
            }

            public String getTb_desc_page() {
                return tb_desc_page;
            }

            public void setTb_desc_page(String tb_desc_page) {
                this.tb_desc_page = tb_desc_page;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            /**
             * Returns the stored list itself, so edits made through it change what is parcelled.
             */
            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.uid);
                dest.writeLong(this.tb_id);
                dest.writeInt(this.cid);
                dest.writeString(this.stitle);
                dest.writeString(this.ltitle);
                dest.writeString(this.pic);
                dest.writeString(this.yx_pic);
                dest.writeString(this.final_price);
                dest.writeString(this.orig_price);
                dest.writeString(this.item_url);
                dest.writeString(this.introduce);
                dest.writeString(this.commission);
                dest.writeString(this.coupon_link);
                dest.writeString(this.coupon_price);
                // coupon_condition is written as an int here, unlike the string written by
                // RecommendBean for the same name.
                dest.writeInt(this.coupon_condition);
                dest.writeString(this.coupon_start_time);
                dest.writeString(this.coupon_end_time);
                dest.writeInt(this.coupon_receive);
                dest.writeLong(this.seller_id);
                dest.writeInt(this.coupon_surplus);
                dest.writeString(this.month_sale);
                dest.writeInt(this.two_sale);
                dest.writeString(this.ctime);
                dest.writeString(this.platform);
                dest.writeInt(this.shop_type);
                dest.writeString(this.shop_nick);
                dest.writeInt(this.status);
                dest.writeString(this.commission_price);
                dest.writeInt(this.flagship);
                dest.writeInt(this.is_favorite);
                dest.writeInt(this.sub_code);
                dest.writeString(this.tb_desc_page);
                // writeParcelable writes ShopBean's class name before its fields, which is why the
                // reader passes ShopBean's class loader.
                dest.writeParcelable(this.shop, flags);
                // Writes the count and then each string; a null list is written so that it reads
                // back as null.
                dest.writeStringList(this.pics);
                // The two notice fields close the sequence and are read last in the constructor
                // below.
                dest.writeString(this.notice);
                dest.writeString(this.notice_url);
            }

            /**
             * Leaves numeric fields at 0, strings, shop and pics at null.
             */
            public GoodsInfoBean() {
            }

            /**
             * Reads each field with the same primitive type and in the same order as
             * writeToParcel. Any change to one method must be mirrored in the other.
             */
            protected GoodsInfoBean(Parcel in) {
                this.id = in.readInt();
                this.uid = in.readInt();
                this.tb_id = in.readLong();
                this.cid = in.readInt();
                this.stitle = in.readString();
                this.ltitle = in.readString();
                this.pic = in.readString();
                this.yx_pic = in.readString();
                this.final_price = in.readString();
                this.orig_price = in.readString();
                this.item_url = in.readString();
                this.introduce = in.readString();
                this.commission = in.readString();
                this.coupon_link = in.readString();
                this.coupon_price = in.readString();
                this.coupon_condition = in.readInt();
                this.coupon_start_time = in.readString();
                this.coupon_end_time = in.readString();
                this.coupon_receive = in.readInt();
                this.seller_id = in.readLong();
                this.coupon_surplus = in.readInt();
                this.month_sale = in.readString();
                this.two_sale = in.readInt();
                this.ctime = in.readString();
                this.platform = in.readString();
                this.shop_type = in.readInt();
                this.shop_nick = in.readString();
                this.status = in.readInt();
                this.commission_price = in.readString();
                this.flagship = in.readInt();
                this.is_favorite = in.readInt();
                this.sub_code = in.readInt();
                this.tb_desc_page = in.readString();
                // readParcelable needs a loader that can resolve the ShopBean class name written
                // at the matching step of writeToParcel.
                this.shop = in.readParcelable(ShopBean.class.getClassLoader());
                // Returns a new ArrayList of the written strings, or null if a null list was
                // written.
                this.pics = in.createStringArrayList();
                this.notice = in.readString();
                this.notice_url = in.readString();
            }

            /**
             * The CREATOR that readParcelable uses to build GoodsInfoBean when DataBean reads
             * goods_info.
             */
            public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
                @Override
                public GoodsInfoBean createFromParcel(Parcel source) {
                    return new GoodsInfoBean(source);
                }

                @Override
                public GoodsInfoBean[] newArray(int size) {
                    return new GoodsInfoBean[size];
                }
            };

            /**
             * Shop summary nested in the goods record. Each of the three areas is held as a score
             * string paired with a percent double.
             */
            public static class ShopBean implements Parcelable {

                /**
                 * This seller_id is held on the shop as well as on the goods record; the two are
                 * parcelled separately and nothing here keeps them equal.
                 */
                private long seller_id;
                private String shop_name;
                private String shop_logo;
                private int shop_type;
                private String dsr_score;
                /**
                 * The percent fields are doubles, written with writeDouble and read with
                 * readDouble, so their full precision survives.
                 */
                private double dsr_percent;
                private String ship_score;
                private double ship_percent;
                private String service_score;
                private double service_percent;

                public long getSeller_id() {
                    return seller_id;
                }

                public void setSeller_id(long seller_id) {
                    this.seller_id = seller_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public void setShop_logo(String shop_logo) {
                    this.shop_logo = shop_logo;
                }

                public int getShop_type() {
                    return shop_type;
                }

                public void setShop_type(int shop_type) {
                    this.shop_type = shop_type;
                }

                public String getDsr_score() {
                    return dsr_score;
                }

                public void setDsr_score(String dsr_score) {
                    this.dsr_score = dsr_score;
                }

                public double getDsr_percent() {
                    return dsr_percent;
                }

                public void setDsr_percent(double dsr_percent) {
                    this.dsr_percent = dsr_percent;
                }

                public String getShip_score() {
                    return ship_score;
                }

                public void setShip_score(String ship_score) {
                    this.ship_score = ship_score;
                }

                public double getShip_percent() {
                    return ship_percent;
                }

                public void setShip_percent(double ship_percent) {
                    this.ship_percent = ship_percent;
                }

                public String getService_score() {
                    return service_score;
                }

                public void setService_score(String service_score) {
                    this.service_score = service_score;
                }

                public double getService_percent() {
                    return service_percent;
                }

                public void setService_percent(double service_percent) {
                    this.service_percent = service_percent;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.seller_id);
                    dest.writeString(this.shop_name);
                    dest.writeString(this.shop_logo);
                    dest.writeInt(this.shop_type);
                    dest.writeString(this.dsr_score);
                    dest.writeDouble(this.dsr_percent);
                    dest.writeString(this.ship_score);
                    dest.writeDouble(this.ship_percent);
                    dest.writeString(this.service_score);
                    dest.writeDouble(this.service_percent);
                }

                public ShopBean() {
                }

                /**
                 * Mirrors writeToParcel exactly, including readLong for seller_id and readDouble
                 * for each percent.
                 */
                protected ShopBean(Parcel in) {
                    this.seller_id = in.readLong();
                    this.shop_name = in.readString();
                    this.shop_logo = in.readString();
                    this.shop_type = in.readInt();
                    this.dsr_score = in.readString();
                    this.dsr_percent = in.readDouble();
                    this.ship_score = in.readString();
                    this.ship_percent = in.readDouble();
                    this.service_score = in.readString();
                    this.service_percent = in.readDouble();
                }

                /**
                 * Found through the class name when GoodsInfoBean reads its shop field.
                 */
                public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
                    @Override
                    public ShopBean createFromParcel(Parcel source) {
                        return new ShopBean(source);
                    }

                    @Override
                    public ShopBean[] newArray(int size) {
                        return new ShopBean[size];
                    }
                };
            }
        }

        /**
         * Lighter item record used for the recommend list. It adds coupon_id and item_id, and has
         * no shop, pics, notice or several other fields of GoodsInfoBean. Several shared names
         * also use different Java types.
         */
        public static class RecommendBean implements Parcelable {

            /**
             * id is a long here but an int in GoodsInfoBean, so it is written with writeLong and
             * read with readLong.
             */
            private long id;
            private int uid;
            private long tb_id;
            private String coupon_id;
            private int cid;
            private String stitle;
            private String ltitle;
            private String pic;
            private String yx_pic;
            private String final_price;
            private String orig_price;
            private String item_url;
            private String introduce;
            private String commission;
            private String coupon_link;
            private String coupon_price;
            private String coupon_condition;
            private String coupon_start_time;
            private String coupon_end_time;
            private int coupon_receive;
            private int coupon_surplus;
            private String month_sale;
            private String two_sale;
            private String platform;
            private int shop_type;
            private String shop_nick;
            /**
             * Boolean here, parcelled as a single byte.
             */
            private boolean is_favorite;
            private String commission_price;
            /**
             * Declared last and also written and read last, so its place in the parcel stays at
             * the end of the sequence.
             */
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

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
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
             * Getter name built by applying the is-prefix to the field name as written.
             */
            public boolean isIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(boolean is_favorite) {
                this.is_favorite = is_favorite;
            }

            public String getCommission_price() {
                return commission_price;
            }

            public void setCommission_price(String commission_price) {
                this.commission_price = commission_price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeInt(this.uid);
                dest.writeLong(this.tb_id);
                dest.writeString(this.coupon_id);
                dest.writeInt(this.cid);
                dest.writeString(this.stitle);
                dest.writeString(this.ltitle);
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
                dest.writeInt(this.coupon_receive);
                dest.writeInt(this.coupon_surplus);
                dest.writeString(this.month_sale);
                dest.writeString(this.two_sale);
                dest.writeString(this.platform);
                dest.writeInt(this.shop_type);
                dest.writeString(this.shop_nick);
                // Parcel writes the boolean as one byte: true becomes 1 and false becomes 0.
                dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
                dest.writeString(this.commission_price);
                dest.writeString(this.item_id);
            }

            public RecommendBean() {
            }

            /**
             * Reads in the same order and with the same types as writeToParcel above; for example
             * coupon_condition and two_sale are read as strings here.
             */
            protected RecommendBean(Parcel in) {
                this.id = in.readLong();
                this.uid = in.readInt();
                this.tb_id = in.readLong();
                this.coupon_id = in.readString();
                this.cid = in.readInt();
                this.stitle = in.readString();
                this.ltitle = in.readString();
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
                this.coupon_receive = in.readInt();
                this.coupon_surplus = in.readInt();
                this.month_sale = in.readString();
                this.two_sale = in.readString();
                this.platform = in.readString();
                this.shop_type = in.readInt();
                this.shop_nick = in.readString();
                // Any nonzero byte reads as true. A written 1 gives true and a written 0 gives
                // false.
                this.is_favorite = in.readByte() != 0;
                this.commission_price = in.readString();
                this.item_id = in.readString();
            }

            /**
             * DataBean's createTypedArrayList names this CREATOR directly, so it must stay public
             * static final even though no class name is written for list elements.
             */
            public static final Parcelable.Creator<RecommendBean> CREATOR = new Parcelable.Creator<RecommendBean>() {
                @Override
                public RecommendBean createFromParcel(Parcel source) {
                    return new RecommendBean(source);
                }

                @Override
                public RecommendBean[] newArray(int size) {
                    return new RecommendBean[size];
                }
            };
        }
    }
}
