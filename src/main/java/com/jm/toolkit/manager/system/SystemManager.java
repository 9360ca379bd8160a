package com.jm.toolkit.manager.system;

import com.jm.toolkit.manager.system.entity.DirectoryConfigs;

/**
 * Java side of the native system module: the logged-in user's jid, the server's time, the user's
 * and the general configuration, the kind of a jid, and the working directories.
 */
public class SystemManager {

    private DirectoryConfigs directoryConfigs;

    public void initialize() {
        directoryConfigs = new DirectoryConfigs();
    }

    public void shutdown() {
    }

    public DirectoryConfigs getDirectoryConfig() {
        return directoryConfigs;
    }

    public String getMyJid() {
        return JNIgetMyJid();
    }

    /** The server's time in milliseconds. */
    public long getServerTimestamp() {
        return JNIgetServerTimestamp();
    }

    public String getUserStringConfig(String key, String defaultValue) {
        String value = JNIgetUserConfig(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public long getGeneralConfig(String key, long defaultValue) {
        try {
            return Long.parseLong(JNIgetGeneralConfig(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 0 a user, 1 a group chat, 2 a public account, 3 a web application. */
    public int getJidType(String jid) {
        return JNIgetJidType(jid);
    }

    native String JNIgetMyJid();

    native long JNIgetServerTimestamp();

    native String JNIgetUserConfig(String key);

    native String JNIgetGeneralConfig(String key);

    native int JNIgetJidType(String jid);
}
