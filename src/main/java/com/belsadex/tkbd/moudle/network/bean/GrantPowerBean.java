/*
 * Holds a response envelope (code, msg) whose data groups authorization state per platform: URL
 * strings for tb, pdd and vph, plus one nested grant object per platform. The tb, pdd and vph
 * grant types each carry only an expire_time string. The jd grant carries union, token and help
 * fields and is the only type here that can cross Android component boundaries through a Parcel.
 * Every class exposes getters only, so objects are read-only once populated.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各平台授权信息: 授权地址和到期时间
 */
public class GrantPowerBean {

    /**
     * A primitive, so it reads 0 when the response never assigned it.
     */
    private int code;
    private String msg;
    /**
     * Null when never assigned, so callers must check it before reaching any nested grant.
     */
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

    /**
     * The jd entry has no URL field at this level; its help link lives inside the jd grant object
     * itself.
     */
    public static class DataBean {

        private String tb_grant_url;
        private String pdd_grant_url;
        private String vph_grant_url;
        private TbGrantBean tb_grant;
        private PddGrantBean pdd_grant;
        private VphGrantBean vph_grant;
        private JdGrantBean jd_grant;

        public String getTb_grant_url() {
            return tb_grant_url;
        }

        public String getPdd_grant_url() {
            return pdd_grant_url;
        }

        public String getVph_grant_url() {
            return vph_grant_url;
        }

        public TbGrantBean getTb_grant() {
            return tb_grant;
        }

        public PddGrantBean getPdd_grant() {
            return pdd_grant;
        }

        public VphGrantBean getVph_grant() {
            return vph_grant;
        }

        public JdGrantBean getJd_grant() {
            return jd_grant;
        }

        /**
         * TbGrantBean, PddGrantBean and VphGrantBean share one shape but are separate types, so a
         * field added to one is not visible through the others.
         */
        public static class TbGrantBean {

            /**
             * Expiry is kept as raw text; any date parsing or comparison is left to the reader.
             */
            private String expire_time;

            public String getExpire_time() {
                return expire_time;
            }
        }

        public static class PddGrantBean {

            private String expire_time;

            public String getExpire_time() {
                return expire_time;
            }
        }

        public static class VphGrantBean {

            private String expire_time;

            public String getExpire_time() {
                return expire_time;
            }
        }

        /**
         * 京东授权: 作为 Parcelable extra "grantPowerBean" 交给授权编辑页.
         * expire_time 用于列表显示, expire_at 填进编辑页的日期.
         */
        public static class JdGrantBean implements Parcelable {

            /**
             * The declaration order of these fields does not matter to parceling. The sequence
             * that must stay in step is the one in writeToParcel and the Parcel constructor.
             */
            private String union_id;
            private String access_token;
            private String expire_at;
            private String expire_time;
            private String help_url;

            public String getUnion_id() {
                return union_id;
            }

            public String getAccess_token() {
                return access_token;
            }

            public String getExpire_at() {
                return expire_at;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getHelp_url() {
                return help_url;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor, so no special-contents flag is
                // reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the five strings in a fixed order that the Parcel constructor reads back
                // one by one. Swapping or inserting a write without the matching read shifts every
                // later field: moving help_url first, for example, would load it into union_id.
                // Null strings survive the round trip.
                dest.writeString(this.union_id);
                dest.writeString(this.access_token);
                dest.writeString(this.expire_at);
                dest.writeString(this.expire_time);
                dest.writeString(this.help_url);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
             * one restores it for code that creates the object empty.
             */
            public JdGrantBean() {
            }

            protected JdGrantBean(Parcel in) {
                this.union_id = in.readString();
                this.access_token = in.readString();
                this.expire_at = in.readString();
                this.expire_time = in.readString();
                this.help_url = in.readString();
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild the object from a
             * Parcel; newArray lets typed arrays of the bean be unparceled.
             */
            public static final Creator<JdGrantBean> CREATOR = new Creator<JdGrantBean>() {
                @Override
                public JdGrantBean createFromParcel(Parcel source) {
                    return new JdGrantBean(source);
                }

                @Override
                public JdGrantBean[] newArray(int size) {
                    return new JdGrantBean[size];
                }
            };
        }
    }
}
