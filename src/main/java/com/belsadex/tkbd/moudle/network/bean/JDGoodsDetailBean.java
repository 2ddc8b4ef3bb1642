/*
 * Wraps a jd goods-detail response in a Parcelable chain. The envelope writes code and msg, then
 * the DataBean, which in turn writes its JDGoodBaseBean goods_info. Each level's Parcel
 * constructor must read in the same order its writeToParcel wrote. Nested reads use the nested
 * class's class loader so the framework can find that class's CREATOR.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 京东商品详情. Parcelable: 详情页把整个 bean 以 "data" 放进 Bundle 交给详情 fragment.
 */
public class JDGoodsDetailBean implements Parcelable {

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
        // The order int, string, parcelable here must match the reads in the Parcel constructor; a
        // null data is written as a null marker and comes back null.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Restores the no-arg constructor that declaring the Parcel one would otherwise remove.
     */
    public JDGoodsDetailBean() {
    }

    protected JDGoodsDetailBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<JDGoodsDetailBean> CREATOR = new Creator<JDGoodsDetailBean>() {
        @Override
        public JDGoodsDetailBean createFromParcel(Parcel source) {
            return new JDGoodsDetailBean(source);
        }

        @Override
        public JDGoodsDetailBean[] newArray(int size) {
            return new JDGoodsDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private JDGoodBaseBean goods_info;

        public JDGoodBaseBean getGoods_info() {
            return goods_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // goods_info must itself be Parcelable for this call to compile, so JDGoodBaseBean
            // carries its own write and read logic.
            dest.writeParcelable(this.goods_info, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.goods_info = in.readParcelable(JDGoodBaseBean.class.getClassLoader());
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
