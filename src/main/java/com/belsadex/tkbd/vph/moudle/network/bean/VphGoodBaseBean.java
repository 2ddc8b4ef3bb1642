/*
 * Holds one goods item's data as plain string fields, two string lists and a nested shop record,
 * and carries it across Android Parcels. Getters and setters only store and return fields, with no
 * checks or conversion, so prices, sales counts and flags stay as text. writeToParcel and the
 * Parcel constructor are the only serialization path. The constructor must read every value in
 * exactly the order writeToParcel wrote it, and that order differs from the field declaration
 * order. CREATOR ties that constructor to the platform, and the nested ShopBean follows the same
 * write-then-read pattern for its five fields.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Being Parcelable lets an instance travel in an Intent or Bundle and be rebuilt on the other side
 * through CREATOR. The instance that comes back is a new object built field by field, not the same
 * reference.
 */
public class VphGoodBaseBean implements Parcelable {

    private String id;
    private String cid;
    private String tb_id;
    private String item_id;
    private String item_url;
    private String stitle;
    private String ltitle;
    private String pic;
    /**
     * Stringroduce and introduce are separate fields, each with its own accessors and its own slot
     * in the parcel. Stringroduce is the ninth value written and introduce the twenty-eighth, so
     * changing one never affects the other.
     */
    private String Stringroduce;
    private String introduce;
    private String month_sale;
    private String two_sale;
    private String category_name;
    private String seller_id;
    private String shop_nick;
    private String shop_type;
    /**
     * Prices, discount and commission are kept as strings exactly as set, and nothing here parses
     * them. Any arithmetic or formatting must convert them first and cope with null or non-numeric
     * text.
     */
    private String orig_price;
    private String final_price;
    private String discount;
    private String commission;
    private String commission_price;
    private String platform;
    private String cid1;
    private String cid2;
    private String cid3;
    private String discount_text;
    /**
     * Either image list may be null: writeStringList records a null list and createStringArrayList
     * gives null back. A non-null list comes back as a new ArrayList with the same strings in the
     * same order.
     */
    private List<String> pics;
    private List<String> detail_pic;
    private String is_favorite;
    /**
     * The nested shop is parceled as one value and may be null, in which case it reads back as
     * null. Its seller_id is a separate field from the top-level seller_id, and setting one does
     * not update the other.
     */
    private ShopBean shop;
    private String notice;
    private String notice_url;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStringroduce() {
        return Stringroduce;
    }

    public void setStringroduce(String stringroduce) {
        this.Stringroduce = stringroduce;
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

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommission_price() {
        return commission_price;
    }

    public void setCommission_price(String commission_price) {
        this.commission_price = commission_price;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCid1() {
        return cid1;
    }

    public void setCid1(String cid1) {
        this.cid1 = cid1;
    }

    public String getCid2() {
        return cid2;
    }

    public void setCid2(String cid2) {
        this.cid2 = cid2;
    }

    public String getCid3() {
        return cid3;
    }

    public void setCid3(String cid3) {
        this.cid3 = cid3;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(List<String> detail_pics) {
        this.detail_pic = detail_pics;
    }


    /**
     * Zero means the parcel carries no file descriptors; only strings, string lists and a nested
     * ShopBean are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Shop details nested inside a goods item. It is Parcelable itself so that the outer
     * writeParcelable and readParcelable can store it as a single value.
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

        public ShopBean() {
        }

        /**
         * Reads the five strings in the same order writeToParcel below writes them. Adding a field
         * means adding it at the same position in both places.
         */
        protected ShopBean(Parcel in) {
            seller_id = in.readString();
            shop_name = in.readString();
            desc_txt = in.readString();
            serv_txt = in.readString();
            lgst_txt = in.readString();
        }

        /**
         * The platform finds this CREATOR when the outer bean calls readParcelable, so it must
         * stay public, static, final and named CREATOR.
         */
        public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
            @Override
            public ShopBean createFromParcel(Parcel in) {
                return new ShopBean(in);
            }

            @Override
            public ShopBean[] newArray(int size) {
                return new ShopBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(seller_id);
            dest.writeString(shop_name);
            dest.writeString(desc_txt);
            dest.writeString(serv_txt);
            dest.writeString(lgst_txt);
        }
    }

    /**
     * Writes 32 values in a fixed order that the Parcel constructor mirrors one to one. Any value
     * added, removed or moved here must change the same way there, or every later field is read
     * from the wrong slot. flags is passed on unchanged to the nested shop.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.tb_id);
        dest.writeString(this.item_id);
        dest.writeString(this.item_url);
        dest.writeString(this.stitle);
        dest.writeString(this.ltitle);
        dest.writeString(this.pic);
        dest.writeString(this.Stringroduce);
        dest.writeString(this.month_sale);
        dest.writeString(this.two_sale);
        dest.writeString(this.category_name);
        dest.writeString(this.seller_id);
        dest.writeString(this.shop_nick);
        dest.writeString(this.shop_type);
        dest.writeString(this.orig_price);
        dest.writeString(this.final_price);
        dest.writeString(this.discount);
        dest.writeString(this.commission);
        dest.writeString(this.commission_price);
        dest.writeString(this.platform);
        dest.writeString(this.cid1);
        dest.writeString(this.cid2);
        dest.writeString(this.cid3);
        dest.writeString(this.discount_text);
        dest.writeStringList(this.pics);
        dest.writeStringList(this.detail_pic);
        // introduce is written after the two lists, not beside Stringroduce, which matches where
        // the constructor reads it.
        dest.writeString(this.introduce);
        // writeParcelable stores the class name ahead of the shop's own fields so that
        // readParcelable can locate ShopBean's CREATOR. A null shop is written as a null marker.
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.is_favorite);
        dest.writeString(this.notice);
        dest.writeString(this.notice_url);
    }


    /**
     * Leaves every field null until setters assign them.
     */
    public VphGoodBaseBean() {

    }


    /**
     * Rebuilds a bean from a parcel produced by writeToParcel. It reads sequentially, so it only
     * gives correct fields for data written in that same 32-value order.
     */
    protected VphGoodBaseBean(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.tb_id = in.readString();
        this.item_id = in.readString();
        this.item_url = in.readString();
        this.stitle = in.readString();
        this.ltitle = in.readString();
        this.pic = in.readString();
        this.Stringroduce = in.readString();
        this.month_sale = in.readString();
        this.two_sale = in.readString();
        this.category_name = in.readString();
        this.seller_id = in.readString();
        this.shop_nick = in.readString();
        this.shop_type = in.readString();
        this.orig_price = in.readString();
        this.final_price = in.readString();
        this.discount = in.readString();
        this.commission = in.readString();
        this.commission_price = in.readString();
        this.platform = in.readString();
        this.cid1 = in.readString();
        this.cid2 = in.readString();
        this.cid3 = in.readString();
        this.discount_text = in.readString();
        this.pics = in.createStringArrayList();
        this.detail_pic = in.createStringArrayList();
        this.introduce = in.readString();
        // Passing ShopBean's class loader lets the class name stored by writeParcelable resolve to
        // ShopBean and its CREATOR.
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.is_favorite = in.readString();
        this.notice = in.readString();
        this.notice_url = in.readString();
    }

    /**
     * Entry point the platform uses to rebuild a bean from a parcel, for example when an Intent
     * extra is read back. newArray supports parceled arrays of beans.
     */
    public static final Creator<VphGoodBaseBean> CREATOR = new Creator<VphGoodBaseBean>() {
        @Override
        public VphGoodBaseBean createFromParcel(Parcel source) {
            return new VphGoodBaseBean(source);
        }

        @Override
        public VphGoodBaseBean[] newArray(int size) {
            return new VphGoodBaseBean[size];
        }
    };


}
