/*
 * Bridges card requests to native code. Each public request gets a callback id from
 * ResponseUtils.addCallbackHandler for an action name and result class, passes that id to a JNI
 * method and returns the method's int. Pushed card changes reach vCardListener, which parses them
 * as UpdateVCardEvent and posts them on the toolkit's bus. initialize must run before pushed
 * updates can arrive, and shutdown removes that registration.
 */
package com.jm.toolkit.manager.organization;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.toolkit.manager.organization.event.UpdateVCardEvent;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

/**
 * Java side of the native organization module: the cards of users, by jid or by number. With
 * forceUpdate the card is asked of the server, otherwise a kept one may answer.
 */
public class OrganizationManager {

    /**
     * Built once per manager; initialize registers this same object and shutdown unregisters it.
     */
    private JNICallback vCardListener = JsonHandlers.eventListener(UpdateVCardEvent.class);

    public void initialize() {
        // The id from CallbacksManager is what the native side uses to reach the listener; the int
        // result of the JNI call is dropped.
        JNIsetUpdateVCardListener(CallbacksManager.instance().registerCallback(vCardListener));
    }

    public void shutdown() {
        // Only the Java registration is removed; no native call is made here.
        CallbacksManager.instance().unregisterCallback(vCardListener);
    }

    public int getVCard(String jid, boolean forceUpdate, IJMCallback<VCard, JMResult> callback) {
        // ResponseUtils is given VCard.class as the answer type for callback; the int returned is
        // the native call's own result.
        return JNIgetVCard(jid, forceUpdate, ResponseUtils.addCallbackHandler("getVCard", VCard.class, callback));
    }

    public int getVCardByNumber(String number, boolean forceUpdate, IJMCallback<VCard, JMResult> callback) {
        // Same path as getVCard, keyed by a number in place of a jid.
        return JNIgetVCardByNumber(number, forceUpdate, ResponseUtils.addCallbackHandler("getVCardByNumber", VCard.class, callback));
    }

    public int getSimpleVCard(String jid, IJMCallback<SimpleVCard, JMResult> callback) {
        // Takes no forceUpdate flag, and the answer type is SimpleVCard.
        return JNIgetSimpleVCard(jid, ResponseUtils.addCallbackHandler("getSimpleVCard", SimpleVCard.class, callback));
    }

    native int JNIsetUpdateVCardListener(int callbackId);

    native int JNIgetVCard(String jid, boolean forceUpdate, int callbackId);

    native int JNIgetVCardByNumber(String number, boolean forceUpdate, int callbackId);

    native int JNIgetSimpleVCard(String jid, int callbackId);
}
