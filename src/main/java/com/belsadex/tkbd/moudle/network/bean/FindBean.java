/*
 * Read-only response for the discover page: code, msg and one DataBean holding three lists, namely
 * tab entries, sections and recommended items. Each list has its own nested type. A list left
 * unset stays null rather than empty, so callers need a null check before iterating.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 发现页数据：分类入口、版块和热门推荐
public class FindBean {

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

        private List<IndexTabBean> index_tab;
        private List<SectionBean> section;
        private List<HotRecommend> hot_recommend;

        public List<IndexTabBean> getIndex_tab() {
            return index_tab;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public List<HotRecommend> getHot_recommend() {
            return hot_recommend;
        }

        /**
         * Pairs an int id with a name string and an icon string.
         */
        public static class IndexTabBean {

            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * All nine fields are strings, and a missing one is null. Nothing in this type ties the
         * other fields to the value of type.
         */
        public static class SectionBean {

            // "live" 为直播版块
            private String type;
            private String title;
            private String icon;
            private String anchor;
            private String cover;
            private String slogan;
            private String img1;
            private String img2;
            private String page;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getAnchor() {
                return anchor;
            }

            public String getCover() {
                return cover;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getImg1() {
                return img1;
            }

            public String getImg2() {
                return img2;
            }

            public String getPage() {
                return page;
            }
        }

        /**
         * Field types are mixed here: id and tb_id are long, coupon_price is a double, and the
         * other prices stay strings. An unset long reads as 0 and an unset double as 0.0.
         */
        public static class HotRecommend {

            /**
             * Using long means an id beyond int range, such as 3000000000, still fits.
             */
            private long id;
            private long tb_id;
            private String item_id;
            private String platform;
            private String stitle;
            private String pic;
            /**
             * Because this is a double, String.valueOf(10.0) yields "10.0", not "10". Display code
             * has to format the value itself.
             */
            private double coupon_price;
            private String final_price;
            private String orig_price;

            public long getId() {
                return id;
            }

            public long getTb_id() {
                return tb_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getPlatform() {
                return platform;
            }

            public String getStitle() {
                return stitle;
            }

            public String getPic() {
                return pic;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public String getFinal_price() {
                return final_price;
            }

            public String getOrig_price() {
                return orig_price;
            }
        }
    }
}
