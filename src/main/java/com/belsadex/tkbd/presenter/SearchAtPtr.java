/*
 * Runs a keyword search against the search API service one page at a time and hands the result to
 * the view after BaseObserver.onNext. page is a String here, so the caller formats the page number
 * itself; the presenter keeps no paging state.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;
import com.belsadex.tkbd.view.ISearchView;

public class SearchAtPtr extends BasePresenter<ISearchView> {
    public SearchAtPtr(ISearchView mvpView) {
        super(mvpView);
    }

    public void loadSearchTao(String keyWord, String page) {
        addSubscription(RetrofitHelper.getSearchTaoApiService().loadSearchTao(keyWord, page), new BaseObserver<SearchTaoBean>() {
            @Override
            public void onNext(SearchTaoBean loginTaoBean) {
                super.onNext(loginTaoBean);
                mvpView.loadSearchTao(loginTaoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
