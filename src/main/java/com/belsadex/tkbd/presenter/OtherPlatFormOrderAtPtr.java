/*
 * Loads one page of orders through loadOtherPlatFormOrderList and passes the parsed list to the
 * view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.OtherPlatFormOrderListBean;
import com.belsadex.tkbd.view.IOtherPlatFormOrderView;

public class OtherPlatFormOrderAtPtr extends BasePresenter<IOtherPlatFormOrderView> {
    public OtherPlatFormOrderAtPtr(IOtherPlatFormOrderView mvpView) {
        super(mvpView);
    }
    /**
     * The six arguments go to the service in this exact order (page_no, start, end, tag, type,
     * content), so swapping two strings would not be caught by the compiler.
     */
    public void loadOrder(int page_no, String start, String end, String tag, String type, String content) {
        // No onError override; failures get only BaseObserver's default handling.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadOtherPlatFormOrderList(page_no,start,end,tag,type,content),new BaseObserver<OtherPlatFormOrderListBean>(){
            @Override
            public void onNext(OtherPlatFormOrderListBean o) {
                mvpView.loadOrderList(o);
            }
        });
    }
}
