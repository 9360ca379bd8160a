/*
 * Runs periodic Wi-Fi scans while an Activity is in the foreground and routes results through one
 * static WifiBroadcastReceiver. create must run before setActionListener or resume, because both
 * use sReceiver; destroy only drops the reference. resume registers the receiver and starts a scan
 * loop that reschedules itself every second. pause unregisters the receiver and clears sRunning so
 * the loop ends.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public class WifiUtil {

    private static WifiBroadcastReceiver sReceiver;
    private static boolean sRunning;
    private static boolean sScanPending;

    public static void setActionListener(WifiBroadcastReceiver.ActionListener listener) {
        sReceiver.setActionListener(listener);
    }

    public static void create() {
        sReceiver = new WifiBroadcastReceiver();
    }

    public static void destroy() {
        sReceiver = null;
    }

    public static void resume(Activity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        activity.registerReceiver(sReceiver, intentFilter);

        sRunning = true;
        // sScanPending prevents a second loop. After a pause and a quick resume within the
        // interval, the still-queued callback continues the existing loop and no new one starts.
        if (!sScanPending) {
            startScan(1);
        }
    }

    public static void pause(Activity activity) {
        activity.unregisterReceiver(sReceiver);
        stopScan();
    }

    private static void startScan(int intervalSeconds) {
        WifiManager wifiManager = (WifiManager) ApplicationUtil.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        if (sRunning) {
            sScanPending = true;
            // With an interval of 1, a pause at 1.5 s still lets the callback at 2 s run one more
            // startScan. That call sees sRunning false and schedules nothing.
            HandlerUtil.instance().postDelayed(() -> {
                sScanPending = false;
                startScan(intervalSeconds);
            }, intervalSeconds*1000);
        }
    }

    private static void stopScan() {
        sRunning = false;
    }
}
