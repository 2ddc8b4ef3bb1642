/*
 * Runs a keyword search against whichever source the view picks: five methods call five different
 * service endpoints, but all take the same keyword, page and pageSize and all deliver a SearchBean
 * to the single view method loadSearchBean. The presenter records no active source and the
 * callback carries no marker of which endpoint answered, so the view keeps track of which search
 * it started. None of these onNext methods calls BaseObserver.onNext, and each onError only
 * delegates to the base class.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.view.ISearchZheView;

public class SearchZheFrgPtr extends BasePresenter<ISearchZheView> {
    public SearchZheFrgPtr(ISearchZheView mvpView) {
        super(mvpView);
    }

    /**
     * Default source, through getSearApiSearch; page and pageSize pass through unchanged, so the
     * caller owns paging for every source.
     */
    public void loadSearchBean(String keyword, int page, int pageSize) {

        addSubscription(RetrofitHelper.getSearApiSearch().loadSearchBean(keyword, page, pageSize), new BaseObserver<SearchBean>() {
            @Override
            public void onNext(SearchBean beiAnCodeBean) {
                mvpView.loadSearchBean(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same service as loadSearchBean but a different endpoint, loadSearchAllWeb.
     */
    public void loadSearchAllWeb(String keyWord, int page, int pageSize) {

        addSubscription(RetrofitHelper.getSearApiSearch().loadSearchAllWeb(keyWord, page, pageSize), new BaseObserver<SearchBean>() {
            @Override
            public void onNext(SearchBean beiAnCodeBean) {
                mvpView.loadSearchBean(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same contract, sent to the Pdd service's search endpoint.
     */
    public void loadSearchPdd(String keyword, int page, int pageSize) {

        addSubscription(RetrofitHelper.getPddService().loadPddSearch(keyword, page, pageSize), new BaseObserver<SearchBean>() {
            @Override
            public void onNext(SearchBean beiAnCodeBean) {
                mvpView.loadSearchBean(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same contract, sent to the JD service.
     */
    public void loadSearchJD(String keyword, int page, int pageSize) {

        addSubscription(RetrofitHelper.getJdApiService().loadJDSearch(keyword, page, pageSize), new BaseObserver<SearchBean>() {
            @Override
            public void onNext(SearchBean beiAnCodeBean) {
                mvpView.loadSearchBean(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same contract, sent to the Vph service.
     */
    public void loadSearchVph(String keyword, int page, int pageSize) {

        addSubscription(RetrofitHelper.getVphApiService().loadVphSearch(keyword, page, pageSize), new BaseObserver<SearchBean>() {
            @Override
            public void onNext(SearchBean beiAnCodeBean) {
                mvpView.loadSearchBean(beiAnCodeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
