package com.jm.toolkit.utils;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.IJMCallback;

import java.util.List;

/**
 * Handlers for answers and pushed events given as JSON: lists, booleans and events posted on the
 * toolkit's bus.
 */
public class JsonHandlers {

    public static <T> int addListCallbackHandler(String action, final Class<T> cls, final IJMCallback<List<T>, JMResult> callback) {
        return ResponseUtils.addStringCallbackHandler(action, new IJMCallback<String, JMResult>() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(JSON.parseArray(content, cls));
            }

            @Override
            public void onError(JMResult error) {
                callback.onError(error);
            }
        });
    }

    /** Registers a callback whose content is {"value": "true"} or {"value": "false"}. */
    public static int addBooleanCallbackHandler(String action, final IJMCallback<Boolean, JMResult> callback) {
        return ResponseUtils.addCallbackHandler(action, StringResult.class, new IJMCallback<StringResult, JMResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callback.onSuccess(Boolean.valueOf(result.getValue()));
            }

            @Override
            public void onError(JMResult error) {
                callback.onError(error);
            }
        });
    }

    /** A listener that parses each pushed event as cls and posts it on the toolkit's bus. */
    public static com.jm.toolkit.callbacks.JNICallback eventListener(final Class<?> cls) {
        return new com.jm.toolkit.callbacks.JNICallback() {
            @Override
            public void onEvent(String json) {
                try {
                    com.jm.toolkit.JMToolkit.instance().postEvent(JSON.parseObject(json, cls));
                } catch (Exception e) {
                    com.jm.toolkit.Log.e("JsonHandlers", "handle " + cls.getSimpleName() + " failed:" + e);
                }
            }
        };
    }
}
