/*
 * Sends a URL to the login API's loadConvertLink endpoint and passes the ConvertLinkBean to the
 * preview view. Only onNext is overridden, so failures are handled by BaseObserver alone.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.view.IPreViewAtView;

public class CirClePreviewAtptr extends BasePresenter<IPreViewAtView> {
    public CirClePreviewAtptr(IPreViewAtView iBaseView) {
        super(iBaseView);
    }

    public void loadConvertLink(String url) {
        addSubscription(RetrofitHelper.getLoginApiService().loadConvertLink(url), new BaseObserver<ConvertLinkBean>() {
            @Override
            public void onNext(ConvertLinkBean convertLinkBean) {
                mvpView.loadConvertLink(convertLinkBean);
            }
        });
    }
}
