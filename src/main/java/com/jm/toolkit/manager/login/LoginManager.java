package com.jm.toolkit.manager.login;

import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.login.event.ConnectionEvent;
import com.jm.toolkit.utils.JsonHandlers;

/**
 * Java side of the native login module: the IM server address, login and logout, the keep-alive
 * and reconnecting. The outcome of a login, and any later loss of the connection, arrives as a
 * ConnectionEvent on the toolkit's bus.
 */
public class LoginManager {

    private JNICallback connectionListener = JsonHandlers.eventListener(ConnectionEvent.class);

    public void initialize() {
        JNIsetConnectionListener(CallbacksManager.instance().registerCallback(connectionListener));
    }

    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(connectionListener);
    }

    /** The inner and the outer address of the IM server; the native layer tries them in turn. */
    public int setServerAddress(String innerIp, int innerPort, String outIp, int outPort) {
        return JNIsetServerAddress(innerIp, innerPort, outIp, outPort);
    }

    public int login(String account, String password) {
        return JNIlogin(account, password);
    }

    public int logout() {
        return JNIlogout();
    }

    public boolean isConnected() {
        return JNIisConnected();
    }

    public int reconnect() {
        return JNIreconnect();
    }

    /** Sends a heartbeat every interval seconds while the connection stands. */
    public int startKeepAlive(boolean immediately, int interval) {
        return JNIstartKeepAlive(immediately, interval);
    }

    public int stopKeepAlive() {
        return JNIstopKeepAlive();
    }

    public int setAutoReconnect(boolean autoReconnect) {
        return JNIsetAutoReconnect(autoReconnect);
    }

    native int JNIsetConnectionListener(int callbackId);

    native int JNIsetServerAddress(String innerIp, int innerPort, String outIp, int outPort);

    native int JNIlogin(String account, String password);

    native int JNIlogout();

    native boolean JNIisConnected();

    native int JNIreconnect();

    native int JNIstartKeepAlive(boolean immediately, int interval);

    native int JNIstopKeepAlive();

    native int JNIsetAutoReconnect(boolean autoReconnect);
}
