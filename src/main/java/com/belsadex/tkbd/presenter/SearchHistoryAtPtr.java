/*
 * Backs a search history screen with two independent requests: the same keyword search as
 * SearchAtPtr, and a hot-search list from a different service reached through getSearApiSearch.
 * Each bean passes through BaseObserver.onNext before the view sees it.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.HotSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;
import com.belsadex.tkbd.view.ISearchHistoryView;

public class SearchHistoryAtPtr extends BasePresenter<ISearchHistoryView> {
    public SearchHistoryAtPtr(ISearchHistoryView mvpView) {
        super(mvpView);
    }

    public void loadSearchTao(String keyWord, String page) {
        addSubscription(RetrofitHelper.getSearchTaoApiService().loadSearchTao(keyWord, page), new BaseObserver<SearchTaoBean>() {
            @Override
            public void onNext(SearchTaoBean beiAnCodeBean) {
                super.onNext(beiAnCodeBean);
                mvpView.loadSearchTao(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Takes no arguments, so the list does not depend on anything typed; the fully qualified type
     * and the imported HotSearchBean name the same class.
     */
    public void loadHotSearch(){
        addSubscription(RetrofitHelper.getSearApiSearch().loadHotSearch(), new BaseObserver<com.belsadex.tkbd.moudle.network.bean.HotSearchBean>() {
            @Override
            public void onNext(HotSearchBean hotSearchBean) {
                super.onNext(hotSearchBean);
                mvpView.loadHotSearch(hotSearchBean);
            }
        });

    }
}
