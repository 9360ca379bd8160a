/*
 * Converts each Wi-Fi scan-results broadcast into a list with one row per access point and passes
 * it, as the string from GsonUtil.toJson, to an optional listener with type code 11. Each row
 * holds BSSID, SSID, RSSI level, calculate(level) and the constant 0, in that order.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WifiBroadcastReceiver extends BroadcastReceiver {
    private final static String TAG = "WifiBroadcastReceiver";

    private ActionListener mActionListener;

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "wifi onReceive");

        String action = intent.getAction();
        // Other actions are ignored. A null or empty result list also returns without calling the
        // listener, so the listener never receives an empty list.
        if (TextUtils.equals(action, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifiManager.getScanResults();
            if (results == null || results.isEmpty()) {
                return;
            }

            List<List> mac_ssid_rssi_confidence_flag = new ArrayList<>();
            for (ScanResult result : results) {
                List<Object> one = new ArrayList<>();
                one.add(result.BSSID);
                one.add(result.SSID);
                one.add(result.level);
                one.add(calculate(result.level));
                one.add(0);

                mac_ssid_rssi_confidence_flag.add(one);
            }
            String content = GsonUtil.toJson(mac_ssid_rssi_confidence_flag);

            if (mActionListener != null) {
                mActionListener.onWifiUpdate(11, content);
            }
        }
    }

    public interface ActionListener {
        void onWifiUpdate(int type, String content);
    }

    /**
     * Applies a linear map to RSSI, then floors the result. For -60: (-170 * 0.455) - 54.55 =
     * -131.9, floored to -132. Each 1 dBm step moves the result by 0.455, and Math.floor rounds
     * negative fractions down rather than toward zero.
     */
    public int calculate(int rssi) {
        return (int)Math.floor(((rssi - 110) * 0.455) - 54.55);
    }
}
