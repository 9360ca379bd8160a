/*
 * Each public method registers the caller's callback with ResponseUtils under a method name and
 * gets back an id. It then passes that id, with the arguments, to a native method and returns that
 * method's int result. Where a result type is given, its class goes along so the response can be
 * parsed into it. Void calls register without a class.
 */
package com.jm.toolkit.manager.JSONRPC;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.JSONRPC.entity.GetDomainResponse;
import com.jm.toolkit.utils.ResponseUtils;

public class JSONRPCManager {
    private static final String TAG = "JSONRPCManager";

    public JSONRPCManager() {

    }

    /**
     * Holds no state, so there is nothing to set up; shutdown likewise does nothing.
     */
    public void initialize() {

    }

    public void shutdown() {

    }

    public int getServerInfo(String tenantCode, IJMCallback<GetDomainResponse, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getServerInfo", GetDomainResponse.class, callback);
        return JNIgetServerInfo(tenantCode, id);
    }

    public int getGeneralConfig(IJMCallback<JMResult, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getGeneralConfig", JMResult.class, callback);
        return JNIgetGeneralConfig(id);
    }

    public int applyAuthCode(String authEntrance, String authType, String appSign, String param, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("applyAuthCode", callback);
        return JNIapplyAuthCode(authEntrance, authType, appSign, param, id);
    }

    public int callContinue(String confId, String nextState, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("callContinue", callback);
        return JNIcallContinue(confId, nextState, id);
    }

    native int JNIgetServerInfo(String tenantCode, int callbackId);
    native int JNIgetGeneralConfig(int callbackId);
    native int JNIapplyAuthCode(String authEntrance, String authType, String appSign, String param, int callbackId);
    native int JNIcallContinue(String confId, String nextState, int callbackId);
}
