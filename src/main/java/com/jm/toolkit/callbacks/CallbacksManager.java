/*
 * Keeps one shared registry that maps integer ids to callbacks, so native code can be handed an id
 * and the matching callback found later. Holders are tagged CALL_ONCE by setCallback or REGISTER
 * by registerCallback. Lookup and removal go by id, except unregisterCallback, which goes by the
 * callback object.
 */
package com.jm.toolkit.callbacks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbacksManager {
    private static String TAG = "CallbacksManager";
    private static CallbacksManager callbacksManager = new CallbacksManager();
    private Map<Integer, CallbackHolder> callbacks = new ConcurrentHashMap<>();

    /**
     * Last id issued; it starts at 0 and only generateId changes it, so the first id is 1.
     */
    private static int id;

    public enum CallbackType { CALL_ONCE, REGISTER }

    public static class CallbackHolder {
        private CallbackType type;
        private JNICallback cb;
        private CallbackHolder(CallbackType type, JNICallback cb) {

            this.type = type;
            this.cb = cb;
        }
        public CallbackType getType() {
            return type;
        }
        public void setType(CallbackType type) {
            this.type = type;
        }
        public JNICallback getCb() {
            return cb;
        }
        public void setCb(JNICallback cb) {
            this.cb = cb;
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public static CallbacksManager instance() {
        return callbacksManager;
    }

    /**
     * Synchronized on the class, so two threads never get the same id from the pre-increment.
     */
    private synchronized static int generateId() {
        return ++id;
    }

    /**
     * Passes 5 * 60 * 1000 = 300000 as the time argument.
     */
    public int setCallback(JNICallback cb) {
       return setCallback(cb, 5 * 60 * 1000);
    }

    public int setCallback(JNICallback cb, int time) {
        int id;
        // A null callback gets -1 and nothing is stored.
        if (cb == null) {
            id = -1;
        } else {
            id = generateId();
            callbacks.put(id, new CallbackHolder(CallbackType.CALL_ONCE, cb));
        }
        return id;
    }

    public int registerCallback(JNICallback cb) {
        int id = generateId();
        callbacks.put(id, new CallbackHolder(CallbackType.REGISTER, cb));
        return id;
    }

    public void unregisterCallback(JNICallback cb) {
        for (Map.Entry<Integer, CallbackHolder> entry : callbacks.entrySet()) {
            // Matches by reference and breaks after the first hit, so a callback registered twice
            // keeps its other entry.
            if (entry.getValue().getCb() == cb) {
                callbacks.remove(entry.getKey());
                break;
            }
        }
    }

    public CallbackHolder getCallbackHolder(int id) {
        return callbacks.get(id);
    }

    public void removeCallbackHolder(int id) {
        callbacks.remove(id);
    }
}
