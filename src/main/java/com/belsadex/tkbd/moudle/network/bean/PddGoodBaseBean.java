/*
 * Carries one product entry and lets Android pass it between components by flattening it into a
 * Parcel. Every scalar field is a String, pics and detail_pic are String lists, and shop is a
 * nested ShopBean that is itself Parcelable. writeToParcel writes the fields in one fixed sequence
 * and the Parcel constructor reads them back in exactly that sequence, which is the only thing
 * lining each value up with its field; CREATOR is how Parcel reaches that constructor. The
 * sequence follows writeToParcel, not declaration order, so a new field must go in at the same
 * position in both methods.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PddGoodBaseBean implements Parcelable {

    /**
     * All 32 scalar fields are Strings, including counts like month_sale and flags like has_coupon
     * and is_favorite, so callers parse and test the text themselves and must allow for null.
     */
    private String id;
    private String cid;
    private String tb_id;
    private String item_id;
    private String item_url;
    private String stitle;
    private String ltitle;
    private String introduce;
    private String pic;
    private String month_sale;
    private String two_sale;
    private String category_name;
    /**
     * seller_id here and ShopBean's own seller_id are separate fields. Nothing in this class
     * copies one into the other or checks that they match.
     */
    private String seller_id;
    private String shop_nick;
    private String shop_type;
    private String orig_price;
    private String min_normal_price;
    private String has_coupon;
    private String coupon_surplus;
    private String coupon_receive;
    private String coupon_start_time;
    private String coupon_end_time;
    private String coupon_price;
    private String coupon_condition;
    private String coupon_id;
    private String commission;
    private String platform;
    private String final_price;
    private String commission_price;
    /**
     * shop is declared before is_favorite, notice and notice_url but is written after pics and
     * detail_pic; the order that matters is the one in writeToParcel.
     */
    private ShopBean shop;
    private String is_favorite;
    private String notice;
    private String notice_url;
    /**
     * pics and detail_pic start null, and their getters return the stored List itself, not a copy.
     */
    private List<String> pics;
    private List<String> detail_pic;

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

    public List<String> getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(List<String> detail_pic) {
        this.detail_pic = detail_pic;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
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

    public String getTb_id() {
        return tb_id;
    }

    public void setTb_id(String tb_id) {
        this.tb_id = tb_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getShop_nick() {
        return shop_nick;
    }

    public void setShop_nick(String shop_nick) {
        this.shop_nick = shop_nick;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getMin_normal_price() {
        return min_normal_price;
    }

    public void setMin_normal_price(String min_normal_price) {
        this.min_normal_price = min_normal_price;
    }

    public String getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(String has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getCoupon_surplus() {
        return coupon_surplus;
    }

    public void setCoupon_surplus(String coupon_surplus) {
        this.coupon_surplus = coupon_surplus;
    }

    public String getCoupon_receive() {
        return coupon_receive;
    }

    public void setCoupon_receive(String coupon_receive) {
        this.coupon_receive = coupon_receive;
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

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getCommission_price() {
        return commission_price;
    }

    public void setCommission_price(String commission_price) {
        this.commission_price = commission_price;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }



    /**
     * ShopBean is parcelled on its own as five Strings in declaration order. The outer bean
     * reaches it only through writeParcelable and readParcelable.
     */
    public static class ShopBean implements Parcelable {

        private String seller_id;
        private String shop_name;
        private String desc_txt;
        private String serv_txt;
        private String lgst_txt;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDesc_txt() {
            return desc_txt;
        }

        public void setDesc_txt(String desc_txt) {
            this.desc_txt = desc_txt;
        }

        public String getServ_txt() {
            return serv_txt;
        }

        public void setServ_txt(String serv_txt) {
            this.serv_txt = serv_txt;
        }

        public String getLgst_txt() {
            return lgst_txt;
        }

        public void setLgst_txt(String lgst_txt) {
            this.lgst_txt = lgst_txt;
        }

        /**
         * Returning 0 declares that no file descriptors are among the contents, which holds
         * because only Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These five writes fix the order that the ShopBean(Parcel) constructor must read.
            // flags is not used here.
            dest.writeString(this.seller_id);
            dest.writeString(this.shop_name);
            dest.writeString(this.desc_txt);
            dest.writeString(this.serv_txt);
            dest.writeString(this.lgst_txt);
        }

        public ShopBean() {
        }

        /**
         * Reads mirror writeToParcel field by field. A Parcel stores no field names, so swapping
         * two reads would silently put each String into the other field.
         */
        protected ShopBean(Parcel in) {
            this.seller_id = in.readString();
            this.shop_name = in.readString();
            this.desc_txt = in.readString();
            this.serv_txt = in.readString();
            this.lgst_txt = in.readString();
        }

        /**
         * CREATOR must be a public static field with exactly this name, because Parcel looks it up
         * reflectively when readParcelable meets a ShopBean. newArray only allocates an array of
         * nulls of the requested size.
         */
        public static final Parcelable.Creator<ShopBean> CREATOR = new Parcelable.Creator<ShopBean>() {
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


    /**
     * Also 0: no file descriptors are written, and shop's own describeContents returns 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 29 leading writeString calls follow declaration order from id to commission_price,
        // and the constructor reads the same 29 in the same order. writeString accepts null and
        // readString gives null back, so unset fields survive a round trip as null.
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.tb_id);
        dest.writeString(this.item_id);
        dest.writeString(this.item_url);
        dest.writeString(this.stitle);
        dest.writeString(this.ltitle);
        dest.writeString(this.introduce);
        dest.writeString(this.pic);
        dest.writeString(this.month_sale);
        dest.writeString(this.two_sale);
        dest.writeString(this.category_name);
        dest.writeString(this.seller_id);
        dest.writeString(this.shop_nick);
        dest.writeString(this.shop_type);
        dest.writeString(this.orig_price);
        dest.writeString(this.min_normal_price);
        dest.writeString(this.has_coupon);
        dest.writeString(this.coupon_surplus);
        dest.writeString(this.coupon_receive);
        dest.writeString(this.coupon_start_time);
        dest.writeString(this.coupon_end_time);
        dest.writeString(this.coupon_price);
        dest.writeString(this.coupon_condition);
        dest.writeString(this.coupon_id);
        dest.writeString(this.commission);
        dest.writeString(this.platform);
        dest.writeString(this.final_price);
        dest.writeString(this.commission_price);
        // The two lists come right after commission_price even though they are declared last.
        // writeStringList also carries a null list, which createStringArrayList turns back into
        // null.
        dest.writeStringList(this.pics);
        dest.writeStringList(this.detail_pic);
        // writeParcelable records the class name before the contents and passes flags on to
        // ShopBean.writeToParcel. A null shop is written as a null marker and read back as null.
        dest.writeParcelable(this.shop, flags);
        // These three Strings are declared before pics and detail_pic but written last, and the
        // constructor reads them last too.
        dest.writeString(this.is_favorite);
        dest.writeString(this.notice);
        dest.writeString(this.notice_url);
    }

    /**
     * Leaves every field null. This is the constructor for building a bean outside of parcelling.
     */
    public PddGoodBaseBean() {
    }

    /**
     * Protected so subclasses can chain to it. It must consume values in exactly the order
     * writeToParcel produced them, since the Parcel holds only a flat sequence.
     */
    protected PddGoodBaseBean(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.tb_id = in.readString();
        this.item_id = in.readString();
        this.item_url = in.readString();
        this.stitle = in.readString();
        this.ltitle = in.readString();
        this.introduce = in.readString();
        this.pic = in.readString();
        this.month_sale = in.readString();
        this.two_sale = in.readString();
        this.category_name = in.readString();
        this.seller_id = in.readString();
        this.shop_nick = in.readString();
        this.shop_type = in.readString();
        this.orig_price = in.readString();
        this.min_normal_price = in.readString();
        this.has_coupon = in.readString();
        this.coupon_surplus = in.readString();
        this.coupon_receive = in.readString();
        this.coupon_start_time = in.readString();
        this.coupon_end_time = in.readString();
        this.coupon_price = in.readString();
        this.coupon_condition = in.readString();
        this.coupon_id = in.readString();
        this.commission = in.readString();
        this.platform = in.readString();
        this.final_price = in.readString();
        this.commission_price = in.readString();
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share list
        // instances with the one that was written.
        this.pics = in.createStringArrayList();
        this.detail_pic = in.createStringArrayList();
        // ShopBean's class loader is passed so the class name stored by writeParcelable can be
        // resolved to the app's ShopBean and its CREATOR.
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.is_favorite = in.readString();
        this.notice = in.readString();
        this.notice_url = in.readString();
    }

    /**
     * Any code that reads a PddGoodBaseBean from a Parcel goes through this field, which calls the
     * protected constructor. newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PddGoodBaseBean> CREATOR = new Parcelable.Creator<PddGoodBaseBean>() {
        @Override
        public PddGoodBaseBean createFromParcel(Parcel source) {
            return new PddGoodBaseBean(source);
        }

        @Override
        public PddGoodBaseBean[] newArray(int size) {
            return new PddGoodBaseBean[size];
        }
    };
}
