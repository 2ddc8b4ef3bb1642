/*
 * Recognition response that implements Parcelable at both levels, so the whole object can be
 * placed in a Bundle. The outer writeToParcel writes code, msg and then the nested DataBean
 * through writeParcelable, and the Parcel constructor reads them back in the same order. DataBean
 * does the same with its twelve strings. Parcel data is positional, so the read order must match
 * the write order exactly: adding a field to one side but not the other shifts every later value.
 * Instances are rebuilt through the CREATOR fields, which call the protected Parcel constructors.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 剪贴板内容的识别结果，放进 Bundle 交给识别弹窗
public class DiscernBean implements Parcelable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        // "1" 识别到商品，其它只给搜索词
        private String type;
        // "1" 淘宝天猫，"2" 拼多多，"3" 京东，"4" 唯品会
        private String platform;
        private String tb_id;
        private String item_id;
        private String coupon_id;
        private String search;
        private String title;
        private String pic;
        private String final_price;
        private String coupon_price;
        private String commission_price;
        private String discount_amount;

        public String getType() {
            return type;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTb_id() {
            return tb_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getSearch() {
            return search;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCommission_price() {
            return commission_price;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        /**
         * Reads the twelve strings in exactly the order writeToParcel writes them. writeString and
         * readString carry null, so missing fields come back as null rather than failing.
         */
        protected DataBean(Parcel in) {
            type = in.readString();
            platform = in.readString();
            tb_id = in.readString();
            item_id = in.readString();
            coupon_id = in.readString();
            search = in.readString();
            title = in.readString();
            pic = in.readString();
            final_price = in.readString();
            coupon_price = in.readString();
            commission_price = in.readString();
            discount_amount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(platform);
            dest.writeString(tb_id);
            dest.writeString(item_id);
            dest.writeString(coupon_id);
            dest.writeString(search);
            dest.writeString(title);
            dest.writeString(pic);
            dest.writeString(final_price);
            dest.writeString(coupon_price);
            dest.writeString(commission_price);
            dest.writeString(discount_amount);
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this public static field named CREATOR; the framework looks it up by
         * that exact name to rebuild instances.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    protected DiscernBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Passes DataBean's class loader so the nested object's class can be resolved. A null data
        // written by writeParcelable comes back as null here.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        // The flags received from the caller are passed on, so the nested write runs under the
        // same context as the outer one.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when the whole DiscernBean is read back from a Bundle or Parcel.
     */
    public static final Creator<DiscernBean> CREATOR = new Creator<DiscernBean>() {
        @Override
        public DiscernBean createFromParcel(Parcel in) {
            return new DiscernBean(in);
        }

        @Override
        public DiscernBean[] newArray(int size) {
            return new DiscernBean[size];
        }
    };
}
