/*
 * Fetches one page of the user's partner list through loadTkFans and hands the parsed
 * MyPartnerBean to the partner view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.view.IMyPartnerView;

public class MyPartnerAtPtr extends BasePresenter<IMyPartnerView> {

    public MyPartnerAtPtr(IMyPartnerView mvpView) {
        super(mvpView);
    }

    public void loadMyPartner(int page, String p, String level) {
        // Only page and p reach loadTkFans; the third argument is always null here.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTkFans(page, p ,null),new BaseObserver<MyPartnerBean>(){
            @Override
            public void onNext(MyPartnerBean o) {
                // BaseObserver's onNext runs first, then the view receives the same bean.
                super.onNext(o);
                mvpView.loadMyPartner(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
