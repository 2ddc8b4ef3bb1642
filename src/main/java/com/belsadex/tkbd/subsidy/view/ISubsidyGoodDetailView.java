/*
 * Callback contract for a subsidy goods detail screen: one method receives the detail, while edit
 * and delete outcomes share the EditSubsidyGoodsBean type and differ only by which method receives
 * them.
 */
package com.belsadex.tkbd.subsidy.view;

import com.belsadex.tkbd.subsidy.moudle.network.bean.EditSubsidyGoodsBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyDetailInfoBean;

public interface ISubsidyGoodDetailView {
    /**
     * 加载商品详情
     * @param subsidyDetailInfoBean
     */
    void loadSubsidyDetailinfo(SubsidyDetailInfoBean subsidyDetailInfoBean);
    /**
     * 编辑补贴
     * @param editSubsidyGoodsBean
     */
    void editSubsidyGoods(EditSubsidyGoodsBean editSubsidyGoodsBean);
    /**
     * 删除补贴
     * @param editSubsidyGoodsBean
     */
    void deleteSubsidyGoods(EditSubsidyGoodsBean editSubsidyGoodsBean);
}
