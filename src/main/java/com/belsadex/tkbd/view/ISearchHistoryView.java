/*
 * Declares two callbacks, one for a hot-search bean and one for a SearchTaoBean; ISearchView
 * declares the same loadSearchTao signature.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.HotSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;

public interface ISearchHistoryView {

    public void loadHotSearch(HotSearchBean hotSearchBean);

    public void loadSearchTao(SearchTaoBean searchTaoBean);

}
