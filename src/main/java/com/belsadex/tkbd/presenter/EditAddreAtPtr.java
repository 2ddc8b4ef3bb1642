/*
 * Presenter for an address edit screen. It fetches one address by id, creates a new address, or
 * updates an existing one through the address API from RetrofitHelper. Each parsed response is
 * handed to the IEditAddressAtView held in mvpView. Adding and editing both report back through
 * the same baseAddress callback, so the view cannot tell from the callback alone which request
 * produced a result.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AddressBaseBean;
import com.belsadex.tkbd.moudle.network.bean.AddressDetailInfoBean;
import com.belsadex.tkbd.view.IEditAddressAtView;

public class EditAddreAtPtr extends BasePresenter<IEditAddressAtView> {

    public EditAddreAtPtr(IEditAddressAtView view) {
        super(view);
    }


    /**
     * Requests the details for addressId and passes them to the view's getAddressInfo. onError is
     * not overridden here, so failures stay with BaseObserver and the view gets no callback from
     * this class.
     */
    public void getAddressInfo(String addressId) {
        addSubscription(RetrofitHelper.getAddressApiservice().getAddressDetail(addressId), new BaseObserver<AddressDetailInfoBean>() {
            @Override
            public void onNext(AddressDetailInfoBean addressDetailInfoBean) {
                mvpView.getAddressInfo(addressDetailInfoBean);
            }
        });

    }

    public void addAddress(String name, String contact_phone, String prov_city, String detail_address) {
        addSubscription(RetrofitHelper.getAddressApiservice().addAddress(name, contact_phone, prov_city, detail_address), new BaseObserver<AddressBaseBean>() {
            @Override
            public void onNext(AddressBaseBean addressDetailInfoBean) {
                mvpView.baseAddress(addressDetailInfoBean);
            }
        });

    }

    /**
     * Takes the same four fields as addAddress plus address_id, which selects the record to
     * update. The arguments are passed by position, so their order must match editAddress on the
     * API.
     */
    public void editAddress(String name, String contact_phone, String prov_city, String detail_address, String address_id) {
        addSubscription(RetrofitHelper.getAddressApiservice().editAddress(name, contact_phone, prov_city, detail_address, address_id), new BaseObserver<AddressBaseBean>() {
            @Override
            public void onNext(AddressBaseBean addressDetailInfoBean) {
                mvpView.baseAddress(addressDetailInfoBean);
            }
        });

    }


}
