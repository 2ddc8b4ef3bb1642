/*
 * Process-wide event bus built on a serialized PublishSubject. post pushes any object to the
 * current subscribers, and toObserverable filters the stream by class.
 */
package com.belsadex.tkbd.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 的事件发给当前所有订阅了该类型的观察者
 */
public class RxBus {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile RxBus instance;
    //线程安全，拦截器在 OkHttp 线程中也会 post
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        // A PublishSubject keeps nothing, so only subscribers present at post time receive the
        // event.
        bus.onNext(event);
    }

    //只接收 eventType 类型的事件
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType drops events of other classes and casts matching ones, subclasses included.
        return bus.ofType(eventType);
    }
}
