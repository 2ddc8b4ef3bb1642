/*
 * Models the home-page response: the envelope's data, of type DataBeanXXXX, gathers lists for
 * banners, index tabs, sections and two ad slots, one news object, and two product blocks. Each
 * element type holds display text, image addresses and a navigation value such as click_url, link
 * or page. The hot_recommend and super_chosen blocks share HotRecommendBean. The two ad slots use
 * item types of identical shape that stay distinct. Everything is read through getters only.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 首页数据：轮播、分类入口、版块、广告位、快报、热门推荐和精选
public class IndexV1Bean {

    private int code;
    private String msg;
    /**
     * Null if the response lacks data; every section below is reached through it.
     */
    private DataBeanXXXX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanXXXX getData() {
        return data;
    }

    public static class DataBeanXXXX {

        /**
         * Each list is null, not empty, when its key was never assigned, so renderers must handle
         * both cases.
         */
        private List<BannerBean> banner;
        private List<IndexTabBean> index_tab;
        private List<SectionBean> section;
        private List<AdOneBean> ad_one;
        private List<AdTwoBean> ad_two;
        private XmNewsBean xm_news;
        /**
         * hot_recommend and super_chosen share this type, so a field added to HotRecommendBean
         * appears in both blocks.
         */
        private HotRecommendBean hot_recommend;
        // 精选，结构与热门推荐相同
        private HotRecommendBean super_chosen;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<IndexTabBean> getIndex_tab() {
            return index_tab;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public List<AdOneBean> getAd_one() {
            return ad_one;
        }

        public List<AdTwoBean> getAd_two() {
            return ad_two;
        }

        public XmNewsBean getXm_news() {
            return xm_news;
        }

        public HotRecommendBean getHot_recommend() {
            return hot_recommend;
        }

        public HotRecommendBean getSuper_chosen() {
            return super_chosen;
        }

        public static class BannerBean {

            private String title;
            private String img_url;
            private String click_url;

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getClick_url() {
                return click_url;
            }
        }

        /**
         * A tab entry carries both page and link as separate targets; which one drives navigation
         * is decided by the caller.
         */
        public static class IndexTabBean {

            private String name;
            private String icon;
            private String page;
            private String link;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPage() {
                return page;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * One flat type covers every section kind chosen by type, so fields that a given kind does
         * not use stay null.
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
            // 抢购结束时间，单位秒
            private String deadtime;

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

            /**
             * Returned as text, so a countdown must parse it as a number of seconds first; for
             * example, "3600" is one hour.
             */
            public String getDeadtime() {
                return deadtime;
            }
        }

        /**
         * The slot is a wrapper whose data list holds the images. width and height are ints, so a
         * missing value reads 0, and any aspect-ratio division by width needs a zero check (height
         * 200 over width 0, for example).
         */
        public static class AdOneBean {

            private List<DataBeanXX> data;

            public List<DataBeanXX> getData() {
                return data;
            }

            public static class DataBeanXX {

                private String img;
                private String page;
                private int width;
                private int height;

                public String getImg() {
                    return img;
                }

                public String getPage() {
                    return page;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }

        /**
         * Same shape as AdOneBean but with its own item type DataBeanXXX, so the two cannot be
         * passed interchangeably.
         */
        public static class AdTwoBean {

            private List<DataBeanXXX> data;

            public List<DataBeanXXX> getData() {
                return data;
            }

            public static class DataBeanXXX {

                private String img;
                private String page;
                private int width;
                private int height;

                public String getImg() {
                    return img;
                }

                public String getPage() {
                    return page;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }

        /**
         * One icon is shared by the whole news strip, while each content line in data carries its
         * own page target.
         */
        public static class XmNewsBean {

            private String icon;
            private List<DataBean> data;

            public String getIcon() {
                return icon;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private String content;
                private String page;

                public String getContent() {
                    return content;
                }

                public String getPage() {
                    return page;
                }
            }
        }

        public static class HotRecommendBean {

            private String title;
            private List<DataBeanX> data;

            public String getTitle() {
                return title;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            /**
             * Prices, month_sale and commission arrive as strings, so any arithmetic or sorting
             * needs parsing first. id and tb_id are longs that read 0 when absent. item_id and
             * coupon_id are strings, so identifiers of the two kinds are not interchangeable
             * without conversion.
             */
            public static class DataBeanX {

                private long id;
                private long tb_id;
                private String item_id;
                private String coupon_id;
                private String platform;
                private String shop_type;
                private String stitle;
                private String pic;
                private String final_price;
                private String orig_price;
                private String month_sale;
                private String coupon_price;
                private String commission_price;

                public long getId() {
                    return id;
                }

                public long getTb_id() {
                    return tb_id;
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

                public String getShop_type() {
                    return shop_type;
                }

                public String getStitle() {
                    return stitle;
                }

                public String getPic() {
                    return pic;
                }

                public String getFinal_price() {
                    return final_price;
                }

                public String getOrig_price() {
                    return orig_price;
                }

                public String getMonth_sale() {
                    return month_sale;
                }

                public String getCoupon_price() {
                    return coupon_price;
                }

                public String getCommission_price() {
                    return commission_price;
                }
            }
        }
    }
}
