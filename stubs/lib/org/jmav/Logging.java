/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
