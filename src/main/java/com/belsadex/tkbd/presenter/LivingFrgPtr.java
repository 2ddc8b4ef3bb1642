/*
 * Loads the live-stream list and the live record list through the live API and passes each bean
 * unchanged to the ILivingFrgView. The two requests are independent, and each goes through
 * addSubscription with a BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.LiveListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListRecordBean;
import com.belsadex.tkbd.view.ILivingFrgView;

public class LivingFrgPtr extends BasePresenter<ILivingFrgView> {

    public LivingFrgPtr(ILivingFrgView mvpView) {
        super(mvpView);
    }

    public void loadLiveList(){
        addSubscription(RetrofitHelper.getLiveApiService().loadLiveList(), new BaseObserver<LiveListBean>() {
            @Override
            public void onNext(LiveListBean liveListBean) {
                mvpView.loadLiveList(liveListBean);
            }
        });
    }

    /**
     * Takes no parameters, so each call issues a fresh request; errors follow BaseObserver's
     * default onError.
     */
    public void loadLiveRecord(){
        addSubscription(RetrofitHelper.getLiveApiService().loadLiveRecord(), new BaseObserver<LiveListRecordBean>() {
            @Override
            public void onNext(LiveListRecordBean liveListRecordBean) {
                mvpView.loadLiveRecord(liveListRecordBean);
            }
        });
    }
}
