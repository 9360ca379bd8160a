/*
 * Stand-in for the native engine (libjmtoolkit) behind OrganizationManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.manager.organization.OrganizationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * getSimpleVCard fails with DATA_ERR_NODATA when simpleCard gives null, and the full-card natives
 * leave a missing account to answerCard.
 */
@Implements(OrganizationManager.class)
public class ShadowOrganizationManager {
    @Implementation
    protected int JNIgetVCard(String jid, boolean forceUpdate, int callbackId) {
        ImEngine e = ImEngine.get();
        return e.answerCard(callbackId, e.server().account(jid));
    }

    @Implementation
    protected int JNIgetVCardByNumber(String number, boolean forceUpdate, int callbackId) {
        ImEngine e = ImEngine.get();
        return e.answerCard(callbackId, e.server().accountByNumber(number));
    }

    @Implementation
    protected int JNIgetSimpleVCard(String jid, int callbackId) {
        ImEngine e = ImEngine.get();
        Object card = e.simpleCard(jid);
        return card == null ? e.fail(callbackId, JMErrorCode.DATA_ERR_NODATA, "用户不存在") : e.ok(callbackId, card);
    }
}
