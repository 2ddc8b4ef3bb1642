/*
 * Supplies a user page with data from several services (balances, points, user info, share info,
 * agent info and a Zxp record) and listens on RxBus for UnLoginBean and ImPowerBean events. Each
 * network call forwards its bean to one view callback, and both balance loads feed the same
 * loadOrderBalance callback. Event delivery starts only after initBus is called, and those
 * subscriptions go through addSubscription like the network requests.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.OrderBalanceBean;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.ShareAppBean;
import com.belsadex.tkbd.moudle.network.bean.UserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ZxpBean;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IUserFrgView;

public class UserFrgPtr extends BasePresenter<IUserFrgView> {
    public UserFrgPtr(IUserFrgView mvpView) {
        super(mvpView);
    }

    public void loadOrderBalance() {
        // Shares its view callback with loadOrderBalancebuyerInFanli, so the view cannot tell
        // which request produced a given OrderBalanceBean. A caller that starts both may see the
        // replies arrive in either order.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadOrderBalance(), new BaseObserver<OrderBalanceBean>() {
            @Override
            public void onNext(OrderBalanceBean t) {
                mvpView.loadOrderBalance(t);
            }
        });
    }

    public void loadPointsIndex() {
        addSubscription(RetrofitHelper.getPointsSystemApiService().loadPointsIndex(), new BaseObserver<PointsIndexBean>() {
            @Override
            public void onNext(PointsIndexBean t) {
                // Here the view is called before BaseObserver's onNext, unlike getZxp and
                // loadShareApp, which call super first.
                mvpView.loadPointsIndex(t);
                super.onNext(t);
            }
        });
    }

    public void loadOrderBalancebuyerInFanli() {
        // Same bean type and view callback as loadOrderBalance; only the endpoint differs.
        addSubscription(RetrofitHelper.getBalanceApiservice().loadOrderBalanceBuyerInFanli(), new BaseObserver<OrderBalanceBean>() {
            @Override
            public void onNext(OrderBalanceBean t) {
                mvpView.loadOrderBalance(t);
            }
        });
    }

    public void initBus() {
        // Every call to initBus passes a fresh pair of observers to addSubscription, so call it
        // once per presenter.
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean t) {
                // Forwards the event object as received, with no filtering in this presenter.
                mvpView.receviceNotify(t);
            }
        });
        addSubscription(RxBus.getInstance().toObserverable(ImPowerBean.class), new BaseObserver<ImPowerBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(ImPowerBean t) {
                super.onNext(t);
                mvpView.Impower(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    public void loadUserInfo() {
        addSubscription(RetrofitHelper.getLoginApiService().loadUserInfo(), new BaseObserver<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean t) {
                mvpView.loadUserInfoBean(t);
            }
        });

    }

    public void loadShareApp() {
        // The onComplete override only defers to BaseObserver, so the view learns of the share
        // data through loadShareApp alone.
        addSubscription(RetrofitHelper.getLoginApiService().loadShareApp(), new BaseObserver<ShareAppBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(ShareAppBean t) {
                super.onNext(t);
                mvpView.loadShareApp(t);
            }
        });
    }

    public void loadKefu() {

        addSubscription(RetrofitHelper.getLoginApiService().loadAgentInfo(), new BaseObserver<AgentInfoBean>() {
            @Override
            public void onNext(AgentInfoBean t) {
                super.onNext(t);
            }
        });

    }

    public void getZxp() {
        addSubscription(RetrofitHelper.getLoginApiService().getZxpInfo(), new BaseObserver<ZxpBean>() {
            @Override
            public void onNext(ZxpBean t) {
                super.onNext(t);
                mvpView.loadZxp(t);
            }
        });
    }


}
