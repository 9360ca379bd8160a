/*
 * Stand-in for the native engine (libjmtoolkit) behind PrivacyManager (do-not-disturb): a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.alibaba.fastjson.JSONObject;
import com.jm.toolkit.manager.privacy.PrivacyManager;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * dndOf keeps a set of muted jids per user in the server's dnd map and creates it on first use, so
 * unset jids read false.
 */
@Implements(PrivacyManager.class)
public class ShadowPrivacyManager {
    private static Set<String> dndOf(ImEngine e) {
        Set<String> set = e.server().dnd.get(e.myJid());
        if (set == null) {
            set = new HashSet<>();
            e.server().dnd.put(e.myJid(), set);
        }
        return set;
    }

    @Implementation
    protected int JNIsetDNDConfig(String jid, boolean dnd, int callbackId) {
        ImEngine e = ImEngine.get();
        if (dnd) {
            dndOf(e).add(jid);
        } else {
            dndOf(e).remove(jid);
        }
        return e.ok(callbackId, null);
    }

    @Implementation
    protected int JNIgetDNDConfig(String jid, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject config = new JSONObject();
        config.put("jid", jid);
        config.put("disabledRemind", dndOf(e).contains(jid));
        return e.ok(callbackId, config);
    }
}
