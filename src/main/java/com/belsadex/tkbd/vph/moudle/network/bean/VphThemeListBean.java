package com.belsadex.tkbd.vph.moudle.network.bean;

import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;

/**
 * 唯品会主题活动列表
 * （字段同 JDThemeListBean）
 */
public class VphThemeListBean extends JDThemeListBean {
}
