/*
 * Presenter that fetches category entries from the find API's loadPureCate. It passes the
 * resulting TopNavBean to IHotListFrgView.loadPureCate.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.view.IHotListFrgView;

public class HotListFrgPtr extends BasePresenter<IHotListFrgView> {
    public HotListFrgPtr(IHotListFrgView view) {
        super(view);
    }

    /**
     * Calls loadPureCate on the find API, not loadFindList. The response uses the same TopNavBean
     * type as FindFrgPtr.loadTopNav.
     */
    public void loadFindList() {
        addSubscription(RetrofitHelper.getFindApiService().loadPureCate(), new BaseObserver<TopNavBean>() {
            @Override
            public void onNext(TopNavBean topNavBean) {
                mvpView.loadPureCate(topNavBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
