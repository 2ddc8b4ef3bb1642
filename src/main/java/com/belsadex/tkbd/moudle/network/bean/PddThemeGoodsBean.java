/*
 * Holds the theme goods as a flat list of PddGoodBaseBean directly under data. This is one level
 * shallower than data.goods_list in PddGoodsByCatBean.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 拼多多主题商品
 */
public class PddThemeGoodsBean {

    private int code;
    private String msg;
    private List<PddGoodBaseBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PddGoodBaseBean> getData() {
        return data;
    }
}
