/*
 * Loads paged order lists from four shopping back ends and passes each parsed page straight to the
 * order-list view. Each back end has a pair of methods: one calls loadTbBuyerOrderList with a
 * store id, optional status, page and page size, and the other calls loadTKOrderList with the same
 * arguments plus a content string. The pairs use getBalanceApiservice, getPddService,
 * getJdApiService and getVphApiService in turn. Each back end's result type has its own view
 * callback, so the view must keep the lists apart by callback. Every request is registered through
 * addSubscription from BasePresenter.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.view.IMyOrderFrgView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public class MyOrderFrgPtr extends BasePresenter<IMyOrderFrgView> {
    public MyOrderFrgPtr(IMyOrderFrgView mvpView) {
        super(mvpView);
    }

    /**
     * status is a boxed Integer, so callers may pass null; it goes to the service unchanged, as do
     * s_id, page_no and page_size, so the caller decides where page numbering starts.
     */
    public void loadTbBuyerOrderList(int s_id, Integer status, int page_no, int page_size) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTbBuyerOrderList(s_id, status, page_no, page_size), new BaseObserver<MyOrderListBean>() {
            @Override
            public void onNext(MyOrderListBean o) {
                // The whole MyOrderListBean goes to the view unchecked, so an empty page or the
                // end of the list must be handled by the view.
                mvpView.loadOrderList(o);
            }

            @Override
            public void onError(Throwable e) {
                // Defers to BaseObserver's error handling and makes no view call itself, so a
                // failed request never reaches loadOrderList.
                super.onError(e);
            }
        });
    }

    /**
     * Same request shape as loadTbBuyerOrderList, but against loadTKOrderList with an extra
     * content string that is passed through as given.
     */
    public void loadTkOrderList(int s_id, Integer status, int page_no, int page_size, String content) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTKOrderList(s_id, status, page_no, page_size, content), new BaseObserver<MyOrderListBean>() {
            @Override
            public void onNext(MyOrderListBean o) {
                mvpView.loadOrderList(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * PDD counterpart of loadTbBuyerOrderList; results arrive as PddOrderListBean through
     * loadPddOrderList rather than loadOrderList.
     */
    public void loadPddTbBuyerOrderList(int s_id , Integer status , int page, int PageSize) {
        addSubscription(RetrofitHelper.getPddService().loadTbBuyerOrderList(s_id, status, page, PageSize), new BaseObserver<PddOrderListBean>() {
            @Override
            public void onNext(PddOrderListBean value) {
                mvpView.loadPddOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * PDD counterpart of loadTkOrderList; Content is forwarded unchanged to
     * getPddService().loadTKOrderList.
     */
    public void loadPddTkOrderList(int s_id ,Integer status ,int page, int PageSize ,String Content) {
        addSubscription(RetrofitHelper.getPddService().loadTKOrderList(s_id,status,page, PageSize, Content), new BaseObserver<PddOrderListBean>() {
            @Override
            public void onNext(PddOrderListBean value) {
                mvpView.loadPddOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * JD counterpart of loadTbBuyerOrderList; results go to loadJDOrderList.
     */
    public void loadJDTbBuyerOrderList(int s_id , Integer status , int page, int PageSize) {
        addSubscription(RetrofitHelper.getJdApiService().loadTbBuyerOrderList(s_id, status, page, PageSize), new BaseObserver<JDOrderListBean>() {
            @Override
            public void onNext(JDOrderListBean value) {
                mvpView.loadJDOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * JD counterpart of loadTkOrderList, with the same argument order ending in Content.
     */
    public void loadJDTkOrderList(int s_id ,Integer status ,int page, int PageSize ,String Content) {
        addSubscription(RetrofitHelper.getJdApiService().loadTKOrderList(s_id,status,page, PageSize, Content), new BaseObserver<JDOrderListBean>() {
            @Override
            public void onNext(JDOrderListBean value) {
                mvpView.loadJDOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Vph counterpart of loadTbBuyerOrderList; VphOrderListBean comes from the separate vph bean
     * package.
     */
    public void loadVphTbBuyerOrderList(int s_id , Integer status , int page, int PageSize) {
        addSubscription(RetrofitHelper.getVphApiService().loadTbBuyerOrderList(s_id, status, page, PageSize), new BaseObserver<VphOrderListBean>() {
            @Override
            public void onNext(VphOrderListBean value) {
                mvpView.loadVphOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Vph counterpart of loadTkOrderList; results go to loadVphOrderList like the buyer-list
     * variant, so the view cannot tell the two Vph requests apart by callback.
     */
    public void loadVphTkOrderList(int s_id ,Integer status ,int page, int PageSize ,String Content) {
        addSubscription(RetrofitHelper.getVphApiService().loadTKOrderList(s_id,status,page, PageSize, Content), new BaseObserver<VphOrderListBean>() {
            @Override
            public void onNext(VphOrderListBean value) {
                mvpView.loadVphOrderList(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
