/*
 * Presenter base that keeps its view until detachView clears it. After that, getView returns null
 * and isViewAttach returns false, so callbacks should check isViewAttach first.
 */
package com.galvera.libbase.base;

/**
 * Presenter基类:持有页面(View),detachView后不再回调
 *
 * @param <V> 页面接口
 */
public abstract class BasePresenter<V> implements IBasePresenter {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttach() {
        return view != null;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
