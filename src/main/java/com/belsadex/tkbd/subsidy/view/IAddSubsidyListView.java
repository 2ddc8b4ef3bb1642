/*
 * Callback contract for a screen that receives the list of goods awaiting a subsidy and the result
 * of adding one, together with a title string.
 */
package com.belsadex.tkbd.subsidy.view;

import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidyInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidySuccessBean;

public interface IAddSubsidyListView {
    /**
     * 获取待补贴商品列表
     * @param infoBean
     */
    void loadAddSubsidyLsitinfo(AddSubsidyInfoBean infoBean);
    /**
     * 添加补贴
     * @param addSubsidySuccessBean
     */
    void addSubsidyGoods(AddSubsidySuccessBean addSubsidySuccessBean,String title);
}
