/*
 * Response envelope for one live room. data holds the anchor, images, the hls address, a record
 * address, duration, visitor count, a living status, a chat switch, and share_info for sharing the
 * room. The fields living, record and chatstatus are state values that readers branch on.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 直播间详情
public class LiveDetailBean {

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

    public static class DataBean {

        private String anchor;
        private String headimg;
        private String cover;
        private String hls;
        // 回放地址，直播结束且为空时显示结束页
        private String record;
        private String duration;
        /**
         * visitors and living are ints and read 0 when absent; a missing living therefore does not
         * equal the ended value 2.
         */
        private int visitors;
        // 2 直播已结束
        private int living;
        // "0" 关闭聊天，"1" 开启
        private String chatstatus;
        /**
         * Groups the title, desc, url and img for sharing, and is null when never assigned.
         */
        private ShareInfoBean share_info;

        public String getAnchor() {
            return anchor;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCover() {
            return cover;
        }

        public String getHls() {
            return hls;
        }

        public String getRecord() {
            return record;
        }

        public String getDuration() {
            return duration;
        }

        public int getVisitors() {
            return visitors;
        }

        public int getLiving() {
            return living;
        }

        /**
         * Text, not a number, so compare it with "0" or "1" as strings.
         */
        public String getChatstatus() {
            return chatstatus;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class ShareInfoBean {

            private String title;
            private String desc;
            private String url;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
