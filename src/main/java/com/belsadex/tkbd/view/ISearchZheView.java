/*
 * Declares a single callback that hands a SearchBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.SearchBean;

public interface ISearchZheView {
    public void loadSearchBean(SearchBean searchBean);
}
