/*
 * Models a list of material posts. Each post has the poster's name and avatar, a publish time,
 * text, a hot rate, picture URLs and one attached GoodsBean. Ids, prices and the hot rate are all
 * kept as Strings, so callers parse them before doing arithmetic. GoodsBean is the only mutable
 * part: its loadLinks value is set after the bean is built and read back later from the same
 * object.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 素材列表
public class MaterialListBean {

    private int code;
    private String msg;
    /**
     * Nothing here initialises this field, so it stays null until it is assigned from outside.
     * Callers must treat null as a separate case from an empty list.
     */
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

    public static class DataBean {

        private String id;
        private String uname;
        private String headpic;
        private String pubtime;
        private String content;
        private String hot_rate;
        /**
         * Like data, this list is null until assigned. A post with no pictures may therefore give
         * null rather than an empty list.
         */
        private List<String> pics;
        private GoodsBean goods;

        public String getId() {
            return id;
        }

        public String getUname() {
            return uname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getContent() {
            return content;
        }

        public String getHot_rate() {
            return hot_rate;
        }

        public List<String> getPics() {
            return pics;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String id;
            private String item_id;
            private String coupon_id;
            private String platform;
            private String ltitle;
            private String pic;
            /**
             * Both prices are Strings, so they must be parsed before comparing. As text, "10"
             * sorts before "9.9" because '1' < '9'.
             */
            private String final_price;
            private String commission_price;
            // 取到的淘口令，本地保存，不来自接口
            private String loadLinks;

            public String getId() {
                return id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getPlatform() {
                return platform;
            }

            public String getLtitle() {
                return ltitle;
            }

            public String getPic() {
                return pic;
            }

            public String getFinal_price() {
                return final_price;
            }

            public String getCommission_price() {
                return commission_price;
            }

            public String getLoadLinks() {
                return loadLinks;
            }

            /**
             * This is the only setter in the file. Each call overwrites the previous link, and
             * passing null makes getLoadLinks return null again.
             */
            public void setLoadLinks(String loadLinks) {
                this.loadLinks = loadLinks;
            }
        }
    }
}
