/*
 * Makes the whole goods detail reply Parcelable. The outer class writes code, msg and its
 * DataBean, and DataBean writes its one PddGoodBaseBean. Rebuilding runs the same chain in reverse
 * through each class's CREATOR. Because writeParcelable takes a Parcelable, PddGoodBaseBean must
 * also implement Parcelable.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼多多商品详情. Parcelable: 详情页把整个 bean 以 "data" 放进 Bundle 交给详情 fragment.
 */
public class PddGoodsDetailBean implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes go in the order code, msg, data, and the Parcel constructor must read them
        // back in that order. writeParcelable stores a null marker when data is null, and
        // readParcelable then returns null.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves code at 0 and msg and data null. This class has no setters, so they stay that way.
     */
    public PddGoodsDetailBean() {
    }

    protected PddGoodsDetailBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // Passing DataBean's class loader lets readParcelable find the nested class by name when
        // it rebuilds the object.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<PddGoodsDetailBean> CREATOR = new Creator<PddGoodsDetailBean>() {
        @Override
        public PddGoodsDetailBean createFromParcel(Parcel source) {
            return new PddGoodsDetailBean(source);
        }

        @Override
        public PddGoodsDetailBean[] newArray(int size) {
            return new PddGoodsDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private PddGoodBaseBean goods_info;

        public PddGoodBaseBean getGoods_info() {
            return goods_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // goods_info is the only field written. Any new DataBean field needs a matching write
            // here and a matching read in the Parcel constructor, in the same position.
            dest.writeParcelable(this.goods_info, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // This read must mirror the single write in writeToParcel.
            this.goods_info = in.readParcelable(PddGoodBaseBean.class.getClassLoader());
        }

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
    }
}
