/*
 * Presenter for a guess-like goods list. It queries the goods-list API by tag name, keyword and
 * page, and forwards the GuessLikeBean to IGuessListView. Through initBus it also relays
 * UnLoginBean events from RxBus to the view.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.GuessLikeBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IGuessListView;

public class GuessLikeListAtPtr extends BasePresenter<IGuessListView> {

    public GuessLikeListAtPtr(IGuessListView view) {
        super(view);
    }

    /**
     * tag_name and keyword are sent unchanged, with no null or empty check. page is forwarded for
     * paging, and failures are left to BaseObserver.
     */
    public void loadGuessGoods(String tag_name, String keyword, int page) {
        addSubscription(RetrofitHelper.getGoodsListApiService().loadGuessLike(tag_name, keyword, page), new BaseObserver<GuessLikeBean>() {
            @Override
            public void onNext(GuessLikeBean guessLikeBean) {
                mvpView.loadGuessLike(guessLikeBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Calling this more than once adds another observer for the same event type.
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
