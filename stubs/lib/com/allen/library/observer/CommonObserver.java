// Stand-in for AllenCoder RxHttpUtils (com.allen.library): an observer reporting onSuccess / onError(String), cancellable by RxHttpUtils.cancelAllRequest.
package com.allen.library.observer;

import com.allen.library.RxHttpUtils;
import com.allen.library.base.BaseObserver;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    @Override
    public void doOnSubscribe(Disposable d) {
        RxHttpUtils.addDisposable(d);
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }

    @Override
    public void doOnCompleted() {
    }
}
