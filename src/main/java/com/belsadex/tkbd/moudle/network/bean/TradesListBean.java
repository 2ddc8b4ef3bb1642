/*
 * Holds wallet transaction history. Each DataBean has an order number, title, amount, direction,
 * status and time, all strings, and implements Parcelable so one transaction can be passed to a
 * detail screen.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 钱包明细
 */
public class TradesListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条交易，详情页经 Intent 拿到（Parcelable）
     */
    public static class DataBean implements Parcelable {

        private String order_no;
        private String title;
        private String amount;
        // "1" 收入，其他为支出
        private String direct;
        // "0" 交易中 "1" 交易完成 "3" 交易关闭
        private String status;
        private String ctime;

        public DataBean() {
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them. Swapping two writes
         * without swapping the reads would silently exchange those values, for example direct and
         * status.
         */
        protected DataBean(Parcel in) {
            order_no = in.readString();
            title = in.readString();
            amount = in.readString();
            direct = in.readString();
            status = in.readString();
            ctime = in.readString();
        }

        /**
         * Required by Parcelable; Android looks this field up by name to rebuild transactions.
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

        @Override
        public int describeContents() {
            // Zero because only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_no);
            dest.writeString(title);
            dest.writeString(amount);
            dest.writeString(direct);
            dest.writeString(status);
            dest.writeString(ctime);
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getDirect() {
            return direct;
        }

        public String getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
