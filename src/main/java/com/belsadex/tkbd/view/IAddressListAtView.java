/*
 * Declares one void callback, getAddressList, that passes an AddressListlBean to the implementer.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AddressListlBean;

public interface IAddressListAtView {
    void getAddressList(AddressListlBean addressListlBean);
}
