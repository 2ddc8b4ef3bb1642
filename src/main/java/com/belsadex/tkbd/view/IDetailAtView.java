/*
 * Declares four callbacks: loadGoodDetail takes a DetailBean and getPrivilegeLink a
 * PrivilegeLinkBean, matching IDetailFrgView's pair, while addFavorite and removeFavorite share
 * the FavoriteBean type.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;

public interface IDetailAtView {
    void loadGoodDetail(DetailBean bean);
    void getPrivilegeLink(PrivilegeLinkBean bean);
    void addFavorite(FavoriteBean bean);
    void removeFavorite(FavoriteBean bean);
}
