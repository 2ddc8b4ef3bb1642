/*
 * Drives the Vph main screen through two paths. loadIndex requests index data from the Vph API
 * service and hands the VphIndexBean to the view. initBus subscribes to VphRefreshOrLoadMore
 * events on RxBus and forwards each one to loadVphRefreshLoad. In both observers super.onNext runs
 * before the view callback.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphIndexBean;
import com.belsadex.tkbd.vph.view.IVphMainView;

/**
 * 京粉主页
 */
public class VphMainAtPtr extends BasePresenter<IVphMainView> {

    public VphMainAtPtr(IVphMainView mvpView) {
        super(mvpView);
    }


    public void loadIndex(){
        // loadvphIndex takes no arguments, so every call sends the same index request.
        addSubscription(RetrofitHelper.getVphApiService()
                .loadvphIndex(), new BaseObserver<VphIndexBean>() {
            @Override
            public void onNext(VphIndexBean vphIndexBean) {
                super.onNext(vphIndexBean);
                mvpView.loadIndex(vphIndexBean);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    public void initBus(){
        addSubscription(RxBus.getInstance()
                .toObserverable(VphRefreshOrLoadMore.class), new BaseObserver<VphRefreshOrLoadMore>() {
            @Override
            public void onNext(VphRefreshOrLoadMore vphRefreshOrLoadMore) {
                super.onNext(vphRefreshOrLoadMore);
                mvpView.loadVphRefreshLoad(vphRefreshOrLoadMore);
            }
        });
    }
}
