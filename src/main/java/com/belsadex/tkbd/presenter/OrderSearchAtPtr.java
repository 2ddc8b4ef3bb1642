/*
 * Runs keyword order searches against four back ends and sends each result to a matching view
 * callback. loadTKOrderListSearch uses getBalanceApiservice and reports through loadOrderList. The
 * PDD, JD and Vph methods use their own services and report through callbacks named after their
 * search calls. Each request carries only the keyword, so these searches are unpaged.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.view.IOrderSearchView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public class OrderSearchAtPtr extends BasePresenter<IOrderSearchView> {
    public OrderSearchAtPtr(IOrderSearchView mvpView) {
        super(mvpView);
    }

    /**
     * key_word is forwarded unchanged. The result reuses the view's loadOrderList callback rather
     * than a search-specific one.
     */
    public void loadTKOrderListSearch(String key_word) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTKOrderListSearch(key_word), new BaseObserver<MyOrderListBean>() {
            @Override
            public void onNext(MyOrderListBean o) {
                mvpView.loadOrderList(o);
            }

            @Override
            public void onError(Throwable e) {
                // Defers to BaseObserver; the view gets no callback when a search fails.
                super.onError(e);
            }
        });
    }


    /**
     * The PDD search yields PddOrderListBean through loadPddTKOrderListSearch.
     */
    public void loadPddTKOrderListSearch(String key_word) {
        addSubscription(RetrofitHelper.getPddService().loadPddTKOrderListSearch(key_word), new BaseObserver<PddOrderListBean>() {
            @Override
            public void onNext(PddOrderListBean o) {
                mvpView.loadPddTKOrderListSearch(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The JD search goes through getJdApiService; its result reaches the view through
     * loadJDTKOrderListSearch.
     */
    public void loadJDTKOrderListSearch(String key_word) {
        addSubscription(RetrofitHelper.getJdApiService().loadJDTKOrderListSearch(key_word), new BaseObserver<JDOrderListBean>() {
            @Override
            public void onNext(JDOrderListBean o) {
                mvpView.loadJDTKOrderListSearch(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The Vph search uses getVphApiService and the vph-package VphOrderListBean.
     */
    public void loadVphTKOrderListSearch(String key_word) {
        addSubscription(RetrofitHelper.getVphApiService().loadVphTKOrderListSearch(key_word), new BaseObserver<VphOrderListBean>() {
            @Override
            public void onNext(VphOrderListBean o) {
                mvpView.loadVphTKOrderListSearch(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
