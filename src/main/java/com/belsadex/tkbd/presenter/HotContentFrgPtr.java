/*
 * Presenter that loads one page of a hot list, identified by a string id, from the hot-list API.
 * It forwards the page to IHotContentView.loadHotList and relays RxBus UnLoginBean events to the
 * view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.HotListBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IHotContentView;

public class HotContentFrgPtr extends BasePresenter<IHotContentView> {

    public HotContentFrgPtr(IHotContentView view) {
        super(view);
    }

    /**
     * id and page are passed through as given. The onError override only delegates to
     * BaseObserver, so the view gets no error callback.
     */
    public void loadHotList(String id, int page) {
        addSubscription(RetrofitHelper.getHotListApiService().loadHotList(id, page), new BaseObserver<HotListBean>() {
            @Override
            public void onNext(HotListBean hotListBean) {
                mvpView.loadHotList(hotListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Each call adds a further UnLoginBean observer through addSubscription.
     */
    public void initBus() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean eventBean) {
                mvpView.receviceNotify(eventBean);
            }

        });
    }
}
