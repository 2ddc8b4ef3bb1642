/*
 * Searches the user's partners by keyword through searchTkFans and hands the MyPartnerBean to the
 * search view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.view.IPartnerSearchView;

public class PartnerSearchAtPtr extends BasePresenter<IPartnerSearchView> {

    public PartnerSearchAtPtr(IPartnerSearchView mvpView) {
        super(mvpView);
    }

    /**
     * s_id and key_word are forwarded unchanged; there is no page argument. The result type
     * matches the partner list screens.
     */
    public void loadMyPartner(int s_id, String key_word) {
        addSubscription(RetrofitHelper.getBalanceApiservice().searchTkFans(s_id ,key_word), new BaseObserver<MyPartnerBean>() {
            @Override
            public void onNext(MyPartnerBean o) {
                // BaseObserver's onNext runs before the view receives the bean.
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
