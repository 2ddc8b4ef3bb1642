/*
 * Sends a URL to the login API's loadConvertLink endpoint and delivers the ConvertLinkBean to the
 * view. It issues the same request as CirClePreviewAtptr but reports to an IConvertLinkView.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.view.IConvertLinkView;

public class ConvertLinkAtPtr extends BasePresenter<IConvertLinkView> {
    public ConvertLinkAtPtr(IConvertLinkView iBaseView) {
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
