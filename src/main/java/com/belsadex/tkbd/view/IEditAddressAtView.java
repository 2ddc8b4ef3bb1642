/*
 * Declares two void callbacks: baseAddress receives an AddressBaseBean and getAddressInfo receives
 * an AddressDetailInfoBean.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AddressBaseBean;
import com.belsadex.tkbd.moudle.network.bean.AddressDetailInfoBean;

public interface IEditAddressAtView {
    void baseAddress(AddressBaseBean addressBaseBean);

    void getAddressInfo(AddressDetailInfoBean addressDetailInfoBean);

}
