// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide): its log helper, the two levels the app calls.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
