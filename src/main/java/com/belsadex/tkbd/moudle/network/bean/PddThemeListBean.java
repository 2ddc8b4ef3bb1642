package com.belsadex.tkbd.moudle.network.bean;

/**
 * 拼多多主题活动列表
 * （字段同 JDThemeListBean）
 */
public class PddThemeListBean extends JDThemeListBean {
}
