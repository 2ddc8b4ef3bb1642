/*
 * Only code has a getter; msg is stored but cannot be read.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 新增/修改收货地址的结果，只看 code
 */
public class AddressBaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
