/*
 * Requests one page of settlement records from the balance API service and forwards the SettleBean
 * reply to the view's loadSettles.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SettleBean;
import com.belsadex.tkbd.view.IJieSuanView;

public class JieSuanAtPtr extends BasePresenter<IJieSuanView>{
    public JieSuanAtPtr(IJieSuanView mvpView) {
        super(mvpView);
    }

    /**
     * The page number reaches the service unchecked. BaseObserver's onNext is not called here, so
     * only the view sees the reply.
     */
    public void loadSettles(int page){
        addSubscription(RetrofitHelper.getBalanceApiservice().loadSettle(page), new BaseObserver<SettleBean>() {
            @Override
            public void onNext(SettleBean bean) {
                mvpView.loadSettles(bean);
            }
        });
    }
}
