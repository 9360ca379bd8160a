package com.jm.toolkit.callbacks;

/**
 * What the native layer calls back through CallbacksManager: onCallback for the answer of a
 * request (apiRsp is a JMResult as JSON, content the data), onEvent for a pushed event (JSON).
 * Each use overrides the one it needs.
 */
public abstract class JNICallback {
    public void onCallback(String apiRsp, String content) {
    }

    public void onEvent(String json) {
    }
}
