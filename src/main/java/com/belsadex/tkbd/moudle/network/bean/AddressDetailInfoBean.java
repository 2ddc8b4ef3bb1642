/*
 * Read-only response for one address: code plus a nested DataBean with the contact name, phone,
 * address text and default marker.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 收货地址详情
 */
public class AddressDetailInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Here is_default is an int, while the list bean holds the same marker as a string. Checks
     * therefore compare against 1 here and against "1" there.
     */
    public static class DataBean {

        private String name;
        private String mobile;
        private String address;
        // 1 为默认地址
        private int is_default;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
