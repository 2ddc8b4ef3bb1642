/*
 * Presenter for an order list fragment that can pull orders from four backends: the balance API,
 * the Pdd service, the JD service and the Vph service. Each backend has two loaders of the same
 * shape. One is a buyer list keyed by platType, an optional type filter and paging; the other is a
 * TK list that adds a tb_pid string and calls its filter bb_status. Each backend reports through
 * its own view callback, so the fragment chooses a backend by which method it calls, not by a
 * flag. None of the error handlers notify the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.view.IFansOrderFrgView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public class FansOrderFrgPtr extends BasePresenter<IFansOrderFrgView> {
    public FansOrderFrgPtr(IFansOrderFrgView view) {
        super(view);
    }

    /**
     * Loads buyer orders from the balance API. type is a boxed Integer, so a caller can pass null,
     * which an int could not hold. page and total are forwarded unchanged for paging.
     */
    public void loadTbBuyerOrderList(int platType, Integer type, int page, int total) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTbBuyerOrderList(platType, type, page, total), new BaseObserver<MyOrderListBean>() {
            @Override
            public void onNext(MyOrderListBean orderListBean) {
                mvpView.loadOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Loads TK orders from the balance API. It differs from loadTbBuyerOrderList only by the extra
     * tb_pid argument, and both deliver through loadOrderList, so the view cannot tell them apart
     * by callback.
     */
    public void loadTkOrderList(int plat_type, Integer bb_status, int page, int total, String tb_pid) {
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTKOrderList(plat_type, bb_status, page, total, tb_pid), new BaseObserver<MyOrderListBean>() {
            @Override
            public void onNext(MyOrderListBean orderListBean) {
                mvpView.loadOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * Pdd counterpart of loadTbBuyerOrderList with the same argument order. It is routed to the
     * Pdd service and reports to the view's loadPddOrderList.
     */
    public void loadPddTbBuyerOrderList(int platType, Integer type, int page, int total) {
        addSubscription(RetrofitHelper.getPddService().loadTbBuyerOrderList(platType, type, page, total), new BaseObserver<PddOrderListBean>() {
            @Override
            public void onNext(PddOrderListBean orderListBean) {
                mvpView.loadPddOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }



    /**
     * Pdd counterpart of loadTkOrderList. It shares loadPddOrderList with the Pdd buyer variant.
     */
    public void loadPddTkOrderList(int plat_type, Integer bb_status, int page, int total, String tb_pid) {
        addSubscription(RetrofitHelper.getPddService().loadTKOrderList(plat_type, bb_status, page, total, tb_pid), new BaseObserver<PddOrderListBean>() {
            @Override
            public void onNext(PddOrderListBean orderListBean) {
                mvpView.loadPddOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * JD counterpart of the buyer loader; the result goes to loadJDOrderList.
     */
    public void loadJDTbBuyerOrderList(int platType, Integer type, int page, int total) {
        addSubscription(RetrofitHelper.getJdApiService().loadTbBuyerOrderList(platType, type, page, total), new BaseObserver<JDOrderListBean>() {
            @Override
            public void onNext(JDOrderListBean orderListBean) {
                mvpView.loadJDOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * JD TK orders, additionally keyed by tb_pid. They are reported through loadJDOrderList, like
     * the JD buyer variant.
     */
    public void loadJDTkOrderList(int plat_type, Integer bb_status, int page, int total, String tb_pid) {
        addSubscription(RetrofitHelper.getJdApiService().loadTKOrderList(plat_type, bb_status, page, total, tb_pid), new BaseObserver<JDOrderListBean>() {
            @Override
            public void onNext(JDOrderListBean orderListBean) {
                mvpView.loadJDOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * Vph buyer orders. The bean type comes from the vph package rather than the shared bean
     * package used by the other backends.
     */
    public void loadVphTbBuyerOrderList(int platType, Integer type, int page, int total) {
        addSubscription(RetrofitHelper.getVphApiService().loadTbBuyerOrderList(platType, type, page, total), new BaseObserver<VphOrderListBean>() {
            @Override
            public void onNext(VphOrderListBean orderListBean) {
                mvpView.loadVphOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Vph TK orders with tb_pid, reported through loadVphOrderList like the Vph buyer variant.
     */
    public void loadVphTkOrderList(int plat_type, Integer bb_status, int page, int total, String tb_pid) {
        addSubscription(RetrofitHelper.getVphApiService().loadTKOrderList(plat_type, bb_status, page, total, tb_pid), new BaseObserver<VphOrderListBean>() {
            @Override
            public void onNext(VphOrderListBean orderListBean) {
                mvpView.loadVphOrderList(orderListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
