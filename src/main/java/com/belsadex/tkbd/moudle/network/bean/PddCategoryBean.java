package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多品类列表
 * （字段同 JDCategoryBean）
 */
public class PddCategoryBean extends JDCategoryBean {
}
