/*
 * Contract by which BasePresenter is given a view and later releases it.
 */
package com.belsadex.tkbd.base;

public interface Presenter<V> {

    void attachView(V mvpView);

    void detachView();

}
