/*
 * Turns a view's clicks into an Observable and runs the action only for the first click in each
 * one-second window.
 */
package com.galvera.libutils.view;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * 防重复点击:一秒内只响应第一次点击
 */
public class RxViewUtils {
    private static final long WINDOW_SECONDS = 1;

    public interface Action {
        void click();
    }

    public static void clickAction(final View view, final Action action) {
        Observable.<View>create(emitter -> {
            // This replaces any click listener already set on the view. Cancelling the stream sets
            // the listener to null.
            view.setOnClickListener(emitter::onNext);
            // Clicks at 0s, 0.4s and 1.2s run the action at 0s and 1.2s only.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        })
                .throttleFirst(WINDOW_SECONDS, TimeUnit.SECONDS)
                .subscribe(v -> action.click());
    }
}
