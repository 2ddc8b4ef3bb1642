/*
 * Wraps the goods under data.goods_list, so callers call getData() and then getGoods_list().
 * Either step returns null if that level was never assigned.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

/**
 * 拼多多品类商品 / 精选商品列表
 */
public class PddGoodsByCatBean {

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

    public static class DataBean {

        private List<PddGoodBaseBean> goods_list;

        public List<PddGoodBaseBean> getGoods_list() {
            return goods_list;
        }
    }
}
