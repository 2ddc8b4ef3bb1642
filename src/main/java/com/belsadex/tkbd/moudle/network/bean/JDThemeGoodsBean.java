package com.belsadex.tkbd.moudle.network.bean;

/**
 * 京东主题商品
 * （字段同 JDGoodsByCatBean）
 */
public class JDThemeGoodsBean extends JDGoodsByCatBean {
}
