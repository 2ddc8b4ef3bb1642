/*
 * Models the partner page reply. It holds three fan counts for the user and a list of partners.
 * Each partner has identity fields, two fan counts and nine rate strings: three platforms, each
 * with a urate, prate and pprate value. Every count and rate is a String, so sums and numeric
 * sorting need parsing first.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 合伙人统计与列表
 */
public class MyPartnerBean {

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

        /**
         * These counts are text. Compared as Strings, "12" comes before "9", so parse them to ints
         * before sorting or adding.
         */
        private String total_fans_count;
        private String today_incr_fans_count;
        private String direct_fans_count;
        /**
         * This list is null until assigned. Iterating over it without a null check fails when it
         * was never set.
         */
        private List<ListBean> list;

        public String getTotal_fans_count() {
            return total_fans_count;
        }

        public String getToday_incr_fans_count() {
            return today_incr_fans_count;
        }

        public String getDirect_fans_count() {
            return direct_fans_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String nickname;
            private String headimg;
            private String ctime;
            private String invite_code;
            private String today_fans;
            /**
             * today_fans and fans_count are both Strings and must be parsed before comparing. A
             * partner's today_fans is not checked against fans_count anywhere here.
             */
            private String fans_count;
            // 淘宝：自购、上级、上上级比例
            private String urate;
            private String prate;
            private String pprate;
            // 拼多多
            private String pdd_urate;
            /**
             * Each platform group keeps the same three-field order as the plain urate, prate and
             * pprate. Code that reads one group can read another by swapping in the prefix.
             */
            private String pdd_prate;
            private String pdd_pprate;
            // 京东
            private String jd_urate;
            private String jd_prate;
            private String jd_pprate;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getCtime() {
                return ctime;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public String getToday_fans() {
                return today_fans;
            }

            public String getFans_count() {
                return fans_count;
            }

            public String getUrate() {
                return urate;
            }

            public String getPrate() {
                return prate;
            }

            public String getPprate() {
                return pprate;
            }

            public String getPdd_urate() {
                return pdd_urate;
            }

            public String getPdd_prate() {
                return pdd_prate;
            }

            public String getPdd_pprate() {
                return pdd_pprate;
            }

            public String getJd_urate() {
                return jd_urate;
            }

            public String getJd_prate() {
                return jd_prate;
            }

            public String getJd_pprate() {
                return jd_pprate;
            }
        }
    }
}
