/*
 * Fetches one page of the partner list through loadTkFans for the fragment view, using the same
 * request and flow as MyPartnerAtPtr.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.view.IMyPartnerView;

public class MyPartnerFrgPtr extends BasePresenter<IMyPartnerView> {
    public MyPartnerFrgPtr(IMyPartnerView mvpView) {
        super(mvpView);
    }

    public void loadMyPartner(int page, String p, String level) {
        // page and p are forwarded and the third loadTkFans argument is always null, matching the
        // activity presenter.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadTkFans(page, p,null), new BaseObserver<MyPartnerBean>() {
            @Override
            public void onNext(MyPartnerBean o) {
                // BaseObserver's onNext runs before the view is given the bean.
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
