/*
 * Carries the startup response and makes the whole tree Parcelable so the launch screen can pass
 * it to the home screen. VersionBean writes code, msg and data; DataBean writes is_tbgrant and
 * then its three nested beans; each nested bean writes its own strings and ints. Every constructor
 * reads in exactly the order its writeToParcel writes. Each nested bean is written with
 * writeParcelable, which records the class so readParcelable can rebuild it or return null.
 */
package com.belsadex.tkbd.moudle.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 启动时的版本信息：新版本、启动图、首页弹窗广告和淘宝授权状态，从启动页带到首页
public class VersionBean implements Parcelable {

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

    /**
     * Nested beans stay independent: a null up_version, start_img or ad_dialog is written as null
     * and read back as null, so the home screen must null-check each one.
     */
    public static class DataBean implements Parcelable {

        // "1" 已授权淘宝
        private String is_tbgrant;
        // 没有新版本时接口给 false，解析前已去掉
        private UpVersionBean up_version;
        private StartImgBean start_img;
        private AdDialogBean ad_dialog;

        public String getIs_tbgrant() {
            return is_tbgrant;
        }

        public UpVersionBean getUp_version() {
            return up_version;
        }

        public StartImgBean getStart_img() {
            return start_img;
        }

        public AdDialogBean getAd_dialog() {
            return ad_dialog;
        }

        public static class UpVersionBean implements Parcelable {

            private String version;
            private String instruction;
            private String apk_url;
            // 1 强制更新
            private int force;

            public String getVersion() {
                return version;
            }

            public String getInstruction() {
                return instruction;
            }

            public String getApk_url() {
                return apk_url;
            }

            public int getForce() {
                return force;
            }

            /**
             * Reads version, instruction and apk_url, then force as an int, matching
             * writeToParcel; reordering only one side shifts every later field.
             */
            protected UpVersionBean(Parcel in) {
                version = in.readString();
                instruction = in.readString();
                apk_url = in.readString();
                force = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(version);
                dest.writeString(instruction);
                dest.writeString(apk_url);
                dest.writeInt(force);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this CREATOR by name, and DataBean's readParcelable relies on it to
             * rebuild up_version.
             */
            public static final Creator<UpVersionBean> CREATOR = new Creator<UpVersionBean>() {
                @Override
                public UpVersionBean createFromParcel(Parcel in) {
                    return new UpVersionBean(in);
                }

                @Override
                public UpVersionBean[] newArray(int size) {
                    return new UpVersionBean[size];
                }
            };
        }

        public static class StartImgBean implements Parcelable {

            private String resource_url;
            private String click_url;
            // 展示秒数
            private String duration;

            public String getResource_url() {
                return resource_url;
            }

            public String getClick_url() {
                return click_url;
            }

            /**
             * duration is text even though it counts seconds, so a caller turning it into a delay
             * must parse it; for example "3" becomes 3000 ms.
             */
            public String getDuration() {
                return duration;
            }

            /**
             * Reads the three strings in the order resource_url, click_url, duration, matching
             * writeToParcel.
             */
            protected StartImgBean(Parcel in) {
                resource_url = in.readString();
                click_url = in.readString();
                duration = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(resource_url);
                dest.writeString(click_url);
                dest.writeString(duration);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<StartImgBean> CREATOR = new Creator<StartImgBean>() {
                @Override
                public StartImgBean createFromParcel(Parcel in) {
                    return new StartImgBean(in);
                }

                @Override
                public StartImgBean[] newArray(int size) {
                    return new StartImgBean[size];
                }
            };
        }

        public static class AdDialogBean implements Parcelable {

            private String img;
            private String page;
            /**
             * width and height are strings, so a caller sizing the dialog parses both; for example
             * "600" and "800" give a 3:4 ratio.
             */
            private String width;
            private String height;

            public String getImg() {
                return img;
            }

            public String getPage() {
                return page;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            /**
             * Reads img, page, width and height in the same order writeToParcel writes them.
             */
            protected AdDialogBean(Parcel in) {
                img = in.readString();
                page = in.readString();
                width = in.readString();
                height = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(page);
                dest.writeString(width);
                dest.writeString(height);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AdDialogBean> CREATOR = new Creator<AdDialogBean>() {
                @Override
                public AdDialogBean createFromParcel(Parcel in) {
                    return new AdDialogBean(in);
                }

                @Override
                public AdDialogBean[] newArray(int size) {
                    return new AdDialogBean[size];
                }
            };
        }

        /**
         * Reads is_tbgrant first, then the three nested beans in write order, each with its own
         * class loader so the nested type can be found.
         */
        protected DataBean(Parcel in) {
            is_tbgrant = in.readString();
            // When up_version was written as null, readParcelable returns null here too, so a
            // missing update survives the round trip.
            up_version = in.readParcelable(UpVersionBean.class.getClassLoader());
            start_img = in.readParcelable(StartImgBean.class.getClassLoader());
            ad_dialog = in.readParcelable(AdDialogBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(is_tbgrant);
            // writeParcelable stores the class name before the data, and flags pass through to the
            // nested writes.
            dest.writeParcelable(up_version, flags);
            dest.writeParcelable(start_img, flags);
            dest.writeParcelable(ad_dialog, flags);
        }

        @Override
        public int describeContents() {
            // Zero because nothing in the tree holds a file descriptor.
            return 0;
        }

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

    /**
     * The sole constructor takes a Parcel and reads code, msg, then data, matching writeToParcel.
     */
    protected VersionBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // data comes back null if it was null when written.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when an Intent extra or Bundle holding a
     * VersionBean is read.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            // newArray only allocates an empty array of the given size, and the caller fills the
            // elements.
            return new VersionBean[size];
        }
    };
}
