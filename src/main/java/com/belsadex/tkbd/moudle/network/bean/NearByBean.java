/*
 * Holds a list of locally popular goods. Each item has an id, a short title, an image, a final
 * price and a sales count; the price and sales count are kept as Strings.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 同城热卖
public class NearByBean {

    private int code;
    private String msg;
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

        /**
         * A long can hold ids above 2,147,483,647, which would overflow an int.
         */
        private long id;
        private String stitle;
        private String pic;
        private String final_price;
        private String sale_num;

        public long getId() {
            return id;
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

        public String getSale_num() {
            return sale_num;
        }
    }
}
