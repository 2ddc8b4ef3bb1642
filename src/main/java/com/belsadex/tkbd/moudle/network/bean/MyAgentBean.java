/*
 * Carries the "my agents" reply: a code, a message and a list of DataBean entries. Each DataBean
 * can be written to and rebuilt from an Android Parcel, so a single agent can be handed over
 * whole. The Parcel constructor and writeToParcel must walk the fields in the same order. The
 * outer class is not Parcelable, so only single entries travel this way.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的代理列表
 */
public class MyAgentBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个代理，编辑页经 Intent 拿到（Parcelable）
     */
    public static class DataBean implements Parcelable {

        private int id;
        private int auid;
        private String nickname;
        private String headimg;
        private String mobile;
        private String invite_code;
        private String title;
        private String wechat;
        private String notice;
        /**
         * The rate is text, so it must be parsed before any calculation.
         */
        private String share_rate;
        private String ctime;
        private int my_fans_count;
        private int today_order;
        /**
         * today_fans is a String while my_fans_count and today_order are ints. The two kinds of
         * count therefore use different Parcel calls.
         */
        private String today_fans;

        /**
         * Leaves every field at its default value, 0 or null. Nothing in this class assigns them
         * afterwards.
         */
        public DataBean() {
        }

        /**
         * Reads are positional and must mirror writeToParcel exactly. If a field is added to only
         * one side, or two lines are swapped, every later field reads the wrong bytes. For
         * example, today_order would pick up data meant for another field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            auid = in.readInt();
            nickname = in.readString();
            headimg = in.readString();
            mobile = in.readString();
            invite_code = in.readString();
            title = in.readString();
            wechat = in.readString();
            notice = in.readString();
            share_rate = in.readString();
            ctime = in.readString();
            my_fans_count = in.readInt();
            today_order = in.readInt();
            today_fans = in.readString();
        }

        /**
         * The Parcelable mechanism looks this field up by name to rebuild instances, so it must
         * stay public, static, final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Allocates a typed array of the given size with every slot null.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because only ints and strings are written and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: two ints (id, auid), nine strings from nickname to ctime, two ints,
            // then today_fans. The Parcel constructor must read in this same order.
            dest.writeInt(id);
            dest.writeInt(auid);
            dest.writeString(nickname);
            dest.writeString(headimg);
            dest.writeString(mobile);
            dest.writeString(invite_code);
            dest.writeString(title);
            dest.writeString(wechat);
            dest.writeString(notice);
            dest.writeString(share_rate);
            dest.writeString(ctime);
            dest.writeInt(my_fans_count);
            dest.writeInt(today_order);
            dest.writeString(today_fans);
        }

        public int getId() {
            return id;
        }

        public int getAuid() {
            return auid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getTitle() {
            return title;
        }

        public String getWechat() {
            return wechat;
        }

        public String getNotice() {
            return notice;
        }

        public String getShare_rate() {
            return share_rate;
        }

        public String getCtime() {
            return ctime;
        }

        public int getMy_fans_count() {
            return my_fans_count;
        }

        public int getToday_order() {
            return today_order;
        }

        public String getToday_fans() {
            return today_fans;
        }
    }
}
