package com.jm.voiptoolkit;

import android.content.Context;

import com.jm.voiptoolkit.config.VoIPToolkitConfig;
import com.jm.voiptoolkit.manager.SipCallManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry of the VoIP toolkit: its SIP call manager and its own event bus, separate from
 * JMToolkit's and from EventBus.getDefault().
 */
public class JMVoIPToolkit {
    private static JMVoIPToolkit _toolkit;
    private SipCallManager mSipCallManager;
    private final EventBus mEventBus = EventBus.builder().build();

    public static JMVoIPToolkit instance() {
        if (_toolkit == null) {
            _toolkit = new JMVoIPToolkit();
        }
        return _toolkit;
    }

    /** Creates the call manager on the first call; every call sets it up with the config. */
    public void initialize(Context context, VoIPToolkitConfig config) {
        if (mSipCallManager == null) {
            mSipCallManager = new SipCallManager(context);
        }
        mSipCallManager.initialize(config);
    }

    public SipCallManager getSipCallManager() {
        return mSipCallManager;
    }

    /** Failures from EventBus, such as an object with no subscriber methods, are printed. */
    public void registerListener(Object object) {
        try {
            mEventBus.register(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterListener(Object object) {
        try {
            mEventBus.unregister(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postEvent(Object event) {
        mEventBus.post(event);
    }
}
