package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 京东主题商品
 */
public class JDThemeGoodsBean {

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
