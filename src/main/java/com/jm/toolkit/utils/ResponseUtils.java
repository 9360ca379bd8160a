/*
 * Registers response handlers with CallbacksManager and turns each response into an IJMCallback
 * success or error. Each handler gets an apiRsp status in JSON and a content payload. parseError
 * reads the status, and only an OK or null status leads to onSuccess. Depending on the overload,
 * the payload is parsed into a class, passed on as a string, or dropped. Every overload returns
 * the id that setCallback hands back, and exceptions thrown by the callback are caught and logged.
 */
package com.jm.toolkit.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;

public class ResponseUtils {

    private static String TAG = "ResponseUtils";

    /**
     * Parses apiRsp into a JMResult. JSON that cannot be parsed becomes a result coded with
     * ERR_UNKNOWN's ordinal, which the callers route to onError. A null result is treated by the
     * callers as success.
     */
    private static JMResult parseError(String jsonData){
        JMResult errorRsp = null;
        try {
            errorRsp = JSON.parseObject(jsonData, JMResult.class);
        }catch (Exception e){
            Log.e(TAG, " can not parse JMResult with json:" + e);
            errorRsp = new JMResult() ;
            errorRsp.setCode(JMErrorCode.ERR_UNKNOWN.ordinal());
        }
        return errorRsp ;
    }
    /**
     * With a null callback the handler only logs.
     */
    public static <R> int addCallbackHandler(final String action, final Class<R> cls,
                                                         final IJMCallback<R, JMResult> callback) {
        int reqId = CallbacksManager.instance().setCallback(new JNICallback() {
            @Override
            public void onCallback(String apiRsp, String content) {
                Log.i(TAG, action + " onCallback:" + content + ", result:" + apiRsp );

                if (callback != null) {
                    R data = null;
                    JMResult apiError = parseError(apiRsp);
                    // content is parsed only when the status is OK or null; on an error status,
                    // data stays null and the status goes to onError.
                    if (apiError == null || apiError.getCode() == JMErrorCode.OK) {
                        try {
                            long b = System.currentTimeMillis();
                            data = JSON.parseObject(content, cls);
                            long e = System.currentTimeMillis();
                            Log.d(TAG, "parse obj took:" + (e - b) + " ms");

                            // Clearing the status marks success, so onSuccess receives the parsed
                            // object.
                            apiError = null;
                        } catch (Exception e) {
                            Log.e(TAG, action + " can not parse json result:" + e);
                            // Content that fails to parse turns a successful status into an
                            // ERR_UNKNOWN error.
                            apiError = new JMResult();
                            apiError.setCode(JMErrorCode.ERR_UNKNOWN.ordinal());
                        }
                    }

                    // Exceptions thrown by the callback stop here and are only logged, so they
                    // never reach whoever invoked the JNICallback.
                    try {
                        if (apiError == null || (apiError != null && apiError.getCode() == JMErrorCode.OK)) {
                            callback.onSuccess(data);
                        } else {
                            callback.onError(apiError);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, action + " error occurs while doing callback:", e);
                    }
                }
            }
        });
        return reqId;
    }


    /**
     * Variant for calls without a payload: content is ignored, and onSuccess receives null when
     * the status is OK.
     */
    public static int addCallbackHandler(final String action, final IJMCallback<Void, JMResult> callback) {
        int reqId = CallbacksManager.instance().setCallback(new JNICallback() {
            @Override
            public void onCallback(String apiRsp, String content) {
                Log.i(TAG, action + " onCallback:" + content + ", result:" + apiRsp );
                JMResult apiError = parseError(apiRsp);
                try {
                    if (callback != null) {
                        if (apiError == null || apiError.getCode() == JMErrorCode.OK) {
                            callback.onSuccess(null);
                        } else {
                            callback.onError(apiError);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "error occurs while doing " + action + " callback:", e);
                }
            }
        });
        return reqId;
    }
    /**
     * Variant that passes the raw content string to onSuccess without parsing it.
     */
    public static int addStringCallbackHandler(final String action, final IJMCallback<String, JMResult> callback) {
        int reqId = CallbacksManager.instance().setCallback(new JNICallback() {
            @Override
            public void onCallback(String apiRsp, String content) {
                Log.i(TAG, action + " onCallback:" + content  + ", result:" + apiRsp );

                JMResult apiError = parseError(apiRsp);
                try {
                    if (callback != null) {
                        if (apiError == null || apiError.getCode() == JMErrorCode.OK) {
                            callback.onSuccess(content);
                        } else {
                            callback.onError(apiError);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "error occurs while doing " + action + " callback:", e);
                }
            }
        });
        return reqId;
    }
}
