/*
 * Forwards public account lookups to native code; initialize and shutdown do nothing.
 */
package com.jm.toolkit.manager.publicaccount;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.publicaccount.entity.PublicAccount;
import com.jm.toolkit.utils.ResponseUtils;

/**
 * Java side of the native public account module.
 */
public class PublicAccountManager {

    public void initialize() {
    }

    public void shutdown() {
    }

    public int getPublicAccountInfo(String jid, IJMCallback<PublicAccount, JMResult> callback) {
        // The callback id comes from ResponseUtils for the action name and PublicAccount.class;
        // the native call gets that id, and its int is returned.
        return JNIgetPublicAccountInfo(jid, ResponseUtils.addCallbackHandler("getPublicAccountInfo", PublicAccount.class, callback));
    }

    native int JNIgetPublicAccountInfo(String jid, int callbackId);
}
