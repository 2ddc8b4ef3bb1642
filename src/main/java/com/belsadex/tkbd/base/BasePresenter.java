/*
 * Holds a view reference and the RxJava subscriptions made for it. addSubscription runs each
 * request on the io scheduler, delivers results on the Android main thread and collects its
 * Disposable. detachView disposes all of them before dropping the view.
 */
package com.belsadex.tkbd.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> implements Presenter<V> {

    private CompositeDisposable mCompositeDisposable;
    public V mvpView;

    public BasePresenter(V mvpView) {
        attachView(mvpView);
    }

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        onUnsubscribe();
        this.mvpView = null;
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            // The composite is kept rather than set to null, and a disposed CompositeDisposable
            // disposes anything added later at once. So any addSubscription after this is
            // cancelled straight away.
            mCompositeDisposable.dispose();//取消所有订阅
        }
    }

    /**
     * @param observable 被观察者
     * @param observer   订阅者
     * @des 添加订阅的关系
     */
    public void addSubscription(Observable observable, BaseObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();

        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Reads the Disposable that BaseObserver.onSubscribe stored while subscribe() ran. A
        // subclass that overrides onSubscribe without calling super leaves it null here.
        mCompositeDisposable.add(observer.getDisposable());
    }

}
