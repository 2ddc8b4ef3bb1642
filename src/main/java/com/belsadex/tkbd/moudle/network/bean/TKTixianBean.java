/*
 * Holds the withdrawal request list, returned as code, message and data. Each DataBean carries the
 * account details, amount, fee, status, times, review remark and a nested UserinfoBean. It
 * implements Parcelable so a single request can be handed to another screen. Writing and reading
 * follow one fixed field order, and the nested user info is written as its own parcelable inside
 * the request's parcel.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提现申请列表
 */
public class TKTixianBean {

    private int code;
    private String msg;
    /**
     * data may be null, while an empty list means there are no requests.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条提现申请，详情页与弹窗经 Intent/Bundle 拿到（Parcelable）
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String title;
        private String account;
        private String account_name;
        private String account_info;
        private String amount;
        /**
         * amount, fee and fee_rate are separate strings, and nothing here computes fee from amount
         * and rate, so any derived net sum is worked out by the caller.
         */
        private String fee;
        private String fee_rate;
        // 1 提现中 2 成功 3 被拒绝 4 平台审核中 5 平台审核拒绝
        private int status;
        private String ctime;
        private String dealtime;
        // 审批说明（拒绝原因）
        private String dealmark;
        private UserinfoBean userinfo;

        /**
         * The empty constructor creates an instance without a Parcel, and every field then stays
         * null or zero.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, then seven strings,
         * then status as an int, then three strings, then userinfo. Any change to one side must be
         * mirrored on the other, or every later field reads the wrong data.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            account = in.readString();
            account_name = in.readString();
            account_info = in.readString();
            amount = in.readString();
            fee = in.readString();
            fee_rate = in.readString();
            status = in.readInt();
            ctime = in.readString();
            dealtime = in.readString();
            dealmark = in.readString();
            // Uses UserinfoBean's class loader so the nested class can be found when the parcel is
            // read, and a null userinfo written by writeParcelable comes back as null.
            userinfo = in.readParcelable(UserinfoBean.class.getClassLoader());
        }

        /**
         * Android finds this public static CREATOR by name when rebuilding a DataBean, or an array
         * of them, from a parcel.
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
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(account);
            dest.writeString(account_name);
            dest.writeString(account_info);
            dest.writeString(amount);
            dest.writeString(fee);
            dest.writeString(fee_rate);
            dest.writeInt(status);
            dest.writeString(ctime);
            dest.writeString(dealtime);
            dest.writeString(dealmark);
            // flags are passed on so the nested write follows the same write mode as the outer
            // one.
            dest.writeParcelable(userinfo, flags);
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAccount() {
            return account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_info() {
            return account_info;
        }

        public String getAmount() {
            return amount;
        }

        public String getFee() {
            return fee;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public int getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDealtime() {
            return dealtime;
        }

        public String getDealmark() {
            return dealmark;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * Parceled inside DataBean; its three strings are written and read in the order nickname,
         * headimg, remark.
         */
        public static class UserinfoBean implements Parcelable {

            private String nickname;
            private String headimg;
            private String remark;

            public UserinfoBean() {
            }

            protected UserinfoBean(Parcel in) {
                nickname = in.readString();
                headimg = in.readString();
                remark = in.readString();
            }

            public static final Creator<UserinfoBean> CREATOR = new Creator<UserinfoBean>() {
                @Override
                public UserinfoBean createFromParcel(Parcel in) {
                    return new UserinfoBean(in);
                }

                @Override
                public UserinfoBean[] newArray(int size) {
                    return new UserinfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nickname);
                dest.writeString(headimg);
                dest.writeString(remark);
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
