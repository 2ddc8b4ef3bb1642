/*
 * Declares one callback, loadCateList, that receives a CateListBean from its caller.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.CateListBean;

public interface IMaterialFrgView {
    void loadCateList(CateListBean cateListBean);
}
