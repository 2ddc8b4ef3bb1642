/*
 * Base RxJava observer: onSubscribe keeps the Disposable for BasePresenter to collect, and the
 * default onError turns three network exception types into a message via ToastUtils. Subclasses
 * override onNext and the rest.
 */
package com.belsadex.tkbd.base;

import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 基类订阅者
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Must run before getDisposable is read. A subclass that overrides this without calling
        // super leaves the field null.
        this.disposable = d;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        // The checks are separate ifs, but none of the three types is a subclass of another, so at
        // most one message shows. Any other error shows nothing.
        if (e instanceof SocketException) {
            ToastUtils.showToast("请检查网络");
        }
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast("网络连接超时");
        }
        if (e instanceof UnknownHostException) {
            ToastUtils.showToast("请检查网络");
        }
    }

    @Override
    public void onComplete() {

    }
}
