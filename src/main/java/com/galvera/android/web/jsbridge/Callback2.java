/*
 * Generic callback that hands one result of type T to onComplete.
 */
package com.galvera.android.web.jsbridge;

public interface Callback2<T> {
    void onComplete(T t);
}
