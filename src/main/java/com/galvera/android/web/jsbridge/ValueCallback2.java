package com.galvera.android.web.jsbridge;

/**
 * Generic callback whose only method takes a value of type T.
 */
public interface ValueCallback2<T> {

    /**
     * Invoked when a value is received.
     * @param value the received value
     */
    void onResult(T value);
}
