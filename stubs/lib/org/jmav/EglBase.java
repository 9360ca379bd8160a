/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav;

public class EglBase {
    private final Context context = new Context() {
    };

    /** An EGL context handed on to renderers and the native engine. */
    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
