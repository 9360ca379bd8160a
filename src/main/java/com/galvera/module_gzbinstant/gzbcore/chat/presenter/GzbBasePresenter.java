/*
 * Base presenter that keeps its view only through a weak reference, so holding the presenter does
 * not keep the view alive, and runs work on the UI thread through a Handler bound to the main
 * Looper.
 */
package com.galvera.module_gzbinstant.gzbcore.chat.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.galvera.module_gzbinstant.gzbcore.chat.view.IContractView;

import java.lang.ref.WeakReference;

public class GzbBasePresenter<V extends IContractView> {
    protected String TAG = getClass().getSimpleName();
    private WeakReference<V> mAttachedView;
    private Handler          mMainHandler;

    public GzbBasePresenter(V attachedView) {
        mMainHandler = new Handler(Looper.getMainLooper());
        mAttachedView = new WeakReference<V>(attachedView);
    }

    @CallSuper
    public void attach(V rootView) {
        mAttachedView = new WeakReference<>(rootView);
    }

    @CallSuper
    public void detach() {
        mAttachedView = null;
    }

    @Nullable
    public V getAttachView() {
        // Returns null after detach clears the reference or once the view has been
        // garbage-collected, so callers must check before use.
        return null == mAttachedView ? null : mAttachedView.get();
    }

    public boolean isViewAttached() {
        return getAttachView() != null;
    }

    public void runOnUiThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
    public void runOnUiThreadDelayed(Runnable runnable, long delayTime) {
        mMainHandler.postDelayed(runnable,delayTime);
    }

    /**
     * Removes only pending posts of this same Runnable instance.
     */
    public void removeUiThreadRunnables(Runnable runnable) {
        mMainHandler.removeCallbacks(runnable);
    }
}
