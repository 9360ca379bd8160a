package com.jm.toolkit.manager.cti;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.jm.toolkit.utils.ResponseUtils;

/**
 * Java side of the native call-center module: the user's SIP account and servers, and calls the
 * server makes for the user.
 */
public class CtiManager {

    public void initialize() {
    }

    public void shutdown() {
    }

    public int getPrivacySipConfig(IJMCallback<SipConfig, JMResult> callback) {
        return JNIgetPrivacySipConfig(ResponseUtils.addCallbackHandler("getPrivacySipConfig", SipConfig.class, callback));
    }

    /** The server calls the user, then the number. */
    public int makeCallRequest(String number, IJMCallback<Void, JMResult> callback) {
        return JNImakeCallRequest(number, ResponseUtils.addCallbackHandler("makeCallRequest", callback));
    }

    native int JNIgetPrivacySipConfig(int callbackId);

    native int JNImakeCallRequest(String number, int callbackId);
}
