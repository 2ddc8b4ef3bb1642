/*
 * Response envelope whose data bundles what is needed to share a jd item: title, item_url and
 * price strings, a tpwd text, the tags usable in templates, and a default template. It also
 * carries notice, pyq_comment and introduce texts. All values are read through getters only.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东商品分享信息: 口令、模板、朋友圈文案和二维码链接
 */
public class JDGoodsDetailShareBean {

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

        private String title;
        private String item_url;
        /**
         * Prices and sale are strings, so showing a saving means parsing orig_price and
         * final_price first.
         */
        private String orig_price;
        private String final_price;
        private String coupon_price;
        private String sale;
        private String tpwd;
        /**
         * 模板里可替换的标签, 如 "#标题#"
         */
        private List<String> tpwd_tag;
        /**
         * A template whose content can contain the tags listed in tpwd_tag; substituting them is
         * left to the caller, as this class does no replacement.
         */
        private DefaultTpwdtplBean default_tpwdtpl;
        private String notice;
        private String pyq_comment;
        private String introduce;

        public String getTitle() {
            return title;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getSale() {
            return sale;
        }

        public String getTpwd() {
            return tpwd;
        }

        public List<String> getTpwd_tag() {
            return tpwd_tag;
        }

        public DefaultTpwdtplBean getDefault_tpwdtpl() {
            return default_tpwdtpl;
        }

        public String getNotice() {
            return notice;
        }

        public String getPyq_comment() {
            return pyq_comment;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * 默认口令模板
         */
        public static class DefaultTpwdtplBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
