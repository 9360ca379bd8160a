/*
 * Stand-in for the native engine (libjmtoolkit) behind SystemManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.system.SystemManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SystemManager.class)
public class ShadowSystemManager {
    /** The user's configuration the server gives: the largest file a message may carry (100 MB). */
    @Implementation
    protected String JNIgetUserConfig(String key) {
        return "plugin.eim.virtualFS.offline.maxUploadFileSize".equals(key) ? "104857600" : "";
    }

    @Implementation
    protected String JNIgetMyJid() {
        return ImEngine.get().myJid();
    }

    @Implementation
    protected long JNIgetServerTimestamp() {
        return System.currentTimeMillis();
    }

    @Implementation
    protected String JNIgetGeneralConfig(String key) {
        return "";
    }

    @Implementation
    protected int JNIgetJidType(String jid) {
        ImEngine e = ImEngine.get();
        return e.server().isGroup(jid) ? 1 : 0;
    }
}
