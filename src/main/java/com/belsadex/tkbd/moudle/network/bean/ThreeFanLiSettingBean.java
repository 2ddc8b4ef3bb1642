/*
 * Holds three rebate ratios as strings: urate, prate and pprate. Nothing here checks that they are
 * numeric or that their sum stays within any bound, so callers parse them before use.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 三级返利比例
 */
public class ThreeFanLiSettingBean {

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

        private String urate;
        private String prate;
        private String pprate;

        public String getUrate() {
            return urate;
        }

        public String getPrate() {
            return prate;
        }

        public String getPprate() {
            return pprate;
        }
    }
}
