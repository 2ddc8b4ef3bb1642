/*
 * Loads the user's address list from the address API and passes the returned AddressListlBean to
 * the view once it arrives.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AddressListlBean;
import com.belsadex.tkbd.view.IAddressListAtView;

public class AddressListAtPtr extends BasePresenter<IAddressListAtView> {

    public AddressListAtPtr(IAddressListAtView iBaseView) {
        super(iBaseView);
    }

    public void getAddressList() {
        addSubscription(RetrofitHelper.getAddressApiservice().getAddressList(), new BaseObserver<AddressListlBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(AddressListlBean AddressListBean) {
                // The base observer's onNext runs before the view is updated, so its handling of
                // the bean happens first.
                super.onNext(AddressListBean);
                mvpView.getAddressList(AddressListBean);
            }

        });
    }
}
