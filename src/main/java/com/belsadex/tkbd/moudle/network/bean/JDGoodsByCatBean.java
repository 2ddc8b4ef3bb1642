/*
 * Response envelope whose data is a list of JDGoodBaseBean. JDThemeGoodsBean extends it unchanged,
 * so edits here also reshape that type.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东品类商品 / 精选商品列表
 */
public class JDGoodsByCatBean {

    private int code;
    private String msg;
    private List<JDGoodBaseBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<JDGoodBaseBean> getData() {
        return data;
    }
}
