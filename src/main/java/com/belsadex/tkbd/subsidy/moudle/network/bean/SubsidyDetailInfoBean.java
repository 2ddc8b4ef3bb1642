/*
 * Wraps the reply for one subsidy item: a code, a message and a DataBean with its display fields
 * and state.
 */
package com.belsadex.tkbd.subsidy.moudle.network.bean;

/**
 * 单个补贴商品的信息
 */
public class SubsidyDetailInfoBean {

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
     * Has the same fields as SubsidyMainInfoBean.GoodsBean except id, item_id and remain, so code
     * moving data between the two must not expect those.
     */
    public static class DataBean {

        /**
         * 1 淘宝, 2 拼多多, 3 京东, 4 唯品会
         */
        private String platform;
        private String item_title;
        private String pic;
        private String final_price;
        /**
         * subsidy, start, end and total stay strings; parse them before any arithmetic.
         */
        private String subsidy;
        private String start;
        private String end;
        private String total;
        /**
         * "1" 上架, "4" 下架
         */
        private String status;

        public String getPlatform() {
            return platform;
        }

        public String getItem_title() {
            return item_title;
        }

        public String getPic() {
            return pic;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getTotal() {
            return total;
        }

        public String getStatus() {
            return status;
        }
    }
}
