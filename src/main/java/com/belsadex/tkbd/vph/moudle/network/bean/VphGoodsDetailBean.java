/*
 * Response bean for one Vph goods detail, Parcelable so it can be passed through a Bundle. The
 * outer bean writes code, msg and data. DataBean writes its goods_info, which must itself be
 * Parcelable for writeParcelable to accept it, so the whole tree is flattened and rebuilt field by
 * field.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 唯品会商品详情. Parcelable: 详情页把整个 bean 以 "data" 放进 Bundle 交给详情 fragment.
 */
public class VphGoodsDetailBean implements Parcelable {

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
        // The write order here (int, string, parcelable) must match the read order in the Parcel
        // constructor, or the fields come back shifted.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // A null data block is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * The no-argument constructor lets the bean be created without a Parcel, for example when
     * parsing a response.
     */
    public VphGoodsDetailBean() {
    }

    protected VphGoodsDetailBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // DataBean's class loader lets the framework find the nested class when it rebuilds it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android needs this public static CREATOR field to rebuild the bean from a Parcel and to make
     * typed arrays.
     */
    public static final Creator<VphGoodsDetailBean> CREATOR = new Creator<VphGoodsDetailBean>() {
        @Override
        public VphGoodsDetailBean createFromParcel(Parcel source) {
            return new VphGoodsDetailBean(source);
        }

        @Override
        public VphGoodsDetailBean[] newArray(int size) {
            return new VphGoodsDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private VphGoodBaseBean goods_info;

        public VphGoodBaseBean getGoods_info() {
            return goods_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // DataBean only writes goods_info, and the Parcel constructor reads it back in the
            // same single step.
            dest.writeParcelable(this.goods_info, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // VphGoodBaseBean's class loader is used so its own CREATOR can be found.
            this.goods_info = in.readParcelable(VphGoodBaseBean.class.getClassLoader());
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
