/*
 * Response bean for a list of Vph goods, with a code, a message and the list of VphGoodBaseBean
 * items. It has getters only.
 */
package com.belsadex.tkbd.vph.moudle.network.bean;

import java.util.List;

/**
 * 唯品会品类商品 / 精选商品列表
 */
public class VphGoodsByCatBean {

    private int code;
    private String msg;
    private List<VphGoodBaseBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VphGoodBaseBean> getData() {
        return data;
    }
}
