/*
 * Supports creating or editing a password template: it fetches the available tags and delimiters,
 * then submits a template built from a name, content, delimiter and platform. Each of the four
 * methods starts one request on the password API via addSubscription. In onNext, each first calls
 * the base observer's onNext and then forwards the bean to the view. The onComplete overrides only
 * delegate to the base class, and the methods share no state.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdDelimiterBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.view.IAddTpwdAtView;

public class AddTpwdAtPtr extends BasePresenter<IAddTpwdAtView> {


    public AddTpwdAtPtr(IAddTpwdAtView iBaseView) {
        super(iBaseView);
    }

    /**
     * type is passed straight to the tag endpoint, and the TpwdTagBean comes back through the
     * view's loadTpwdTag.
     */
    public void loadTpwdTag(final int type) {
        addSubscription(RetrofitHelper.getTpwdApiService().loadTpwdTag(type), new BaseObserver<TpwdTagBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(TpwdTagBean bean) {
                super.onNext(bean);
                mvpView.loadTpwdTag(bean);
            }

        });
    }

    public void loadTpwdDelimiter() {
        addSubscription(RetrofitHelper.getTpwdApiService().loadTpwdDelimiter(), new BaseObserver<TpwdDelimiterBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(TpwdDelimiterBean bean) {
                super.onNext(bean);
                mvpView.loadTpwdDelimiter(bean);
            }

        });
    }

    /**
     * delimiter and platform are sent as ints alongside the name and content text, and the
     * server's reply arrives as an AddTpwdBean.
     */
    public void createTpwdtpl(String name, String content, int delimiter, int platform) {
        addSubscription(RetrofitHelper.getTpwdApiService().createTpwdtpl(name, content, delimiter, platform), new BaseObserver<AddTpwdBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(AddTpwdBean bean) {
                super.onNext(bean);
                mvpView.createTpwdtpl(bean);
            }

        });
    }

    /**
     * Sends the same fields as createTpwdtpl plus the template id.
     */
    public void editTpwdtpl(int id, String name, String content, int delimiter, int platform) {
        addSubscription(RetrofitHelper.getTpwdApiService().editTpwdtpl(id, name, content, delimiter, platform), new BaseObserver<AddTpwdBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(AddTpwdBean bean) {
                super.onNext(bean);
                // The edit result is delivered through the view's createTpwdtpl callback too, so
                // the view handles create and edit replies in one method.
                mvpView.createTpwdtpl(bean);
            }

        });
    }
}
