// Stand-in for AllenCoder RxHttpUtils (com.allen.library): an Observer that hands each event to a doOnXxx method.
package com.allen.library.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnNext(T t);

    public abstract void doOnCompleted();

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        doOnError(message == null ? e.toString() : message);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }
}
