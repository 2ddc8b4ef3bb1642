/*
 * Response bean for a generated Vph order link, with a code, a message and a data block holding
 * two URLs. It has getters only.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

/**
 * 唯品会商品生成的下单链接: 装了唯品会用 deeplinkUrl, 否则网页打开 longUrl
 */
public class VphGenerateBean {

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
     * Holds both link forms; which one gets used is decided by the caller.
     */
    public static class DataBean {

        private String deeplinkUrl;
        private String longUrl;

        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }

        public String getLongUrl() {
            return longUrl;
        }
    }
}
