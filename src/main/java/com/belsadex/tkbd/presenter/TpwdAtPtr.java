/*
 * Manages Tpwd templates through the Tpwd service: loading one template list with loadTpwdTpl,
 * loading the system list, and deleting a template by id. Each request runs BaseObserver's onNext
 * before calling the view. The error and completion overrides only defer to BaseObserver, so the
 * view hears nothing on failure.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdtplBean;
import com.belsadex.tkbd.view.ITpwdAtView;

public class TpwdAtPtr extends BasePresenter<ITpwdAtView> {

    public TpwdAtPtr(ITpwdAtView mvpView) {
        super(mvpView);
    }

    public void loadTpwdtpl() {
        addSubscription(RetrofitHelper.getTpwdApiService().loadTpwdTpl(), new BaseObserver<TpwdtplBean>() {
            @Override
            public void onNext(TpwdtplBean t) {
                super.onNext(t);
                mvpView.loadTpwdTpl(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    public void loadSysTpwdtpl() {
        // Returns the same TpwdtplBean type as loadTpwdtpl but reports to loadSysTpwdTpl, which
        // keeps the two lists apart in the view.
        addSubscription(RetrofitHelper.getTpwdApiService().loadSysTpwdtpl(), new BaseObserver<TpwdtplBean>() {
            @Override
            public void onNext(TpwdtplBean t) {
                super.onNext(t);
                mvpView.loadSysTpwdTpl(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    public void delTpwdTpl(int delId) {
        // The delete reply is parsed as AddTpwdBean and handed to the view's delTpwdTpl.
        addSubscription(RetrofitHelper.getTpwdApiService().delTpwdtpl(delId), new BaseObserver<AddTpwdBean>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(AddTpwdBean t) {
                super.onNext(t);
                mvpView.delTpwdTpl(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
