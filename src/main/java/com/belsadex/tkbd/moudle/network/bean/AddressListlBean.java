/*
 * Read-only response for the address list: code, msg and a list of entries. Each entry carries an
 * id, contact fields and a string default marker.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListlBean {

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

    /**
     * Entries carry an id, which the detail bean lacks. is_default is a String, so a check must
     * use "1".equals(...) rather than ==, which compares references.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String mobile;
        private String address;
        // "1" 为默认地址
        private String is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
