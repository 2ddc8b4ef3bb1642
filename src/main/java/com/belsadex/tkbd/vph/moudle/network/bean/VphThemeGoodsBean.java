package com.belsadex.tkbd.vph.moudle.network.bean;

/**
 * 唯品会主题商品
 * （字段同 VphGoodsByCatBean）
 */
public class VphThemeGoodsBean extends VphGoodsByCatBean {
}
