/*
 * Declares one callback, loadSearchTao, with the same signature as in ISearchHistoryView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;

public interface ISearchView {
    public void loadSearchTao(SearchTaoBean searchTaoBean);
}
