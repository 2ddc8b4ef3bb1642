/*
 * Presenter for a fragment that loads the top navigation entries from the find API and hands them
 * to IFindFrgView. Through initBus it also listens on RxBus for UnLoginBean and UnReadBean events
 * and forwards each to the view. A failed navigation load is reported to the view through
 * onErrorNetwork.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;
import com.belsadex.tkbd.view.IFindFrgView;

public class FindFrgPtr extends BasePresenter<IFindFrgView> {

    public FindFrgPtr(IFindFrgView view) {
        super(view);
    }


    public void loadTopNav() {
        addSubscription(RetrofitHelper.getFindApiService().loadTopNav(), new BaseObserver<TopNavBean>() {
            @Override
            public void onNext(TopNavBean topNavBean) {
                mvpView.loadTopNav(topNavBean);
            }

            @Override
            public void onError(Throwable e) {
                // The view learns of the failure before BaseObserver's onError runs.
                mvpView.onErrorNetwork();
                super.onError(e);
            }
        });
    }

    /**
     * Registers two bus observers. Each call adds both again, and nothing here prevents a second
     * call.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean eventBean) {
                mvpView.receviceNotify(eventBean);
            }
        });
        // Unread events go to the view's UnReadBean method, which is separate from the
        // receviceNotify path used for UnLoginBean.
        addSubscription(RxBus.getInstance().toObserverable(UnReadBean.class), new BaseObserver<UnReadBean>() {
            @Override
            public void onNext(UnReadBean unReadBean) {
                mvpView.UnReadBean(unReadBean);
            }

        });
    }
}
