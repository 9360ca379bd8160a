/*
 * Process-wide event bus built on one serialized PublishSubject: post sends to current subscribers
 * and toObservable filters by class. Events posted before a subscription are not replayed. Callers
 * dispose their subscriptions through a CompositeDisposable.
 */
package com.galvera.libutils.common;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxJava2 事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads without breaking the subject's rule of
     * one emission at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // Double-checked locking, where volatile makes the fully built instance visible to other
        // threads.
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
        bus.onNext(event);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType.
        return bus.ofType(eventType);
    }

    /**
     * 取消订阅
     */
    public static void rxBusUnbund(CompositeDisposable compositeDisposable) {
        // clear disposes every subscription it holds but leaves the container usable for new ones,
        // unlike dispose.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }
}
