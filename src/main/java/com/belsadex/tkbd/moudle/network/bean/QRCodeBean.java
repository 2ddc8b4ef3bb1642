/*
 * Holds the share data for one goods item. It includes title, notice, pyq_comment and introduce
 * texts, the item URL, tpwd in two forms with a tag list, three price Strings, a sale value and a
 * default_tpwdtpl object. The template object stores a content String and a delimiter, and this
 * class only stores them without combining them.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 淘宝商品的分享信息：二维码链接、淘口令和文案
public class QRCodeBean {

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
        private String notice;
        private String pyq_comment;
        private String introduce;
        private String item_url;
        /**
         * Two separate Strings are kept for tpwd, and nothing here derives one from the other.
         */
        private String tpwd;
        private String tpwd_pure;
        /**
         * The tag list is null until assigned, independently of tpwd.
         */
        private List<String> tpwd_tag;
        /**
         * The three prices are text. As Strings, "19.9" sorts before "9.9", so parse them before
         * comparing or subtracting.
         */
        private String orig_price;
        private String final_price;
        private String coupon_price;
        private String sale;
        private DefaultTpwdtplBean default_tpwdtpl;

        public String getTitle() {
            return title;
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

        public String getItem_url() {
            return item_url;
        }

        public String getTpwd() {
            return tpwd;
        }

        public String getTpwd_pure() {
            return tpwd_pure;
        }

        public List<String> getTpwd_tag() {
            return tpwd_tag;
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

        public DefaultTpwdtplBean getDefault_tpwdtpl() {
            return default_tpwdtpl;
        }

        public static class DefaultTpwdtplBean {

            private String content;
            /**
             * The delimiter is stored as received, and this class never applies it to content.
             */
            private String delimiter;

            public String getContent() {
                return content;
            }

            public String getDelimiter() {
                return delimiter;
            }
        }
    }
}
