package com.belsadex.tkbd.vph.moudle.network.bean;

import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;

/**
 * 唯品会品类列表
 * （字段同 JDCategoryBean）
 */
public class VphCategoryBean extends JDCategoryBean {
}
