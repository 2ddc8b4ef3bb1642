package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多商品分享信息: 口令、模板、朋友圈文案和二维码链接
 * （字段同 JDGoodsDetailShareBean）
 */
public class PddGoodsDetailShareBean extends JDGoodsDetailShareBean {
}
