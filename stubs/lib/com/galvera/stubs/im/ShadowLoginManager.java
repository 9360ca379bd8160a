/*
 * Stand-in for the native engine (libjmtoolkit) behind LoginManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.login.LoginManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoginManager.class)
public class ShadowLoginManager {
    @Implementation
    protected int JNIsetConnectionListener(int callbackId) {
        ImEngine.get().listen("connection", callbackId);
        return 0;
    }

    @Implementation
    protected int JNIsetServerAddress(String innerIp, int innerPort, String outIp, int outPort) {
        return ImEngine.get().setServerAddress(innerIp, innerPort);
    }

    @Implementation
    protected int JNIlogin(String account, String password) {
        return ImEngine.get().login(account, password);
    }

    @Implementation
    protected int JNIlogout() {
        return ImEngine.get().logout();
    }

    @Implementation
    protected boolean JNIisConnected() {
        return ImEngine.get().isConnected();
    }

    @Implementation
    protected int JNIreconnect() {
        return ImEngine.get().reconnect();
    }

    @Implementation
    protected int JNIstartKeepAlive(boolean immediately, int interval) {
        return ImEngine.get().startKeepAlive(immediately, interval);
    }

    @Implementation
    protected int JNIstopKeepAlive() {
        return ImEngine.get().stopKeepAlive();
    }
}
