/*
 * Turns WiFi on if needed and joins one network on a background thread, reporting each step as a
 * text message to mHandler. connect starts a thread running doConnect. doConnect waits for the
 * radio, builds a WifiConfiguration with createWifiInfo, adds it and enables it. When mHandler is
 * null the work still runs, but no messages are sent.
 */
package com.galvera.libutils.common;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

/**
 * 连接指定 WiFi;进度与结果以文字(msg.obj)发给 mHandler
 */
public class WifiConnector {
    /** 等待 WiFi 打开的最长时间(毫秒) */
    private static final long ENABLE_TIMEOUT = 10 * 1000;

    /**
     * May be set or replaced from any thread; sendMsg reads it once for each message.
     */
    public Handler mHandler;
    private final WifiManager wifiManager;

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    public WifiConnector(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** 在后台线程中打开 WiFi 并连接 */
    public void connect(final String ssid, final String password, final WifiCipherType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doConnect(ssid, password, type);
            }
        }).start();
    }

    @SuppressWarnings("deprecation")
    private void doConnect(String ssid, String password, WifiCipherType type) {
        if (!wifiManager.isWifiEnabled()) {
            sendMsg("正在打开WiFi...");
            wifiManager.setWifiEnabled(true);
            long start = System.currentTimeMillis();
            // Polls every 100 ms while the radio reports ENABLING, or while it is still off and
            // less than ENABLE_TIMEOUT has passed since the request. An interrupt ends doConnect
            // without sending any message.
            while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING
                    || (!wifiManager.isWifiEnabled() && System.currentTimeMillis() - start < ENABLE_TIMEOUT)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!wifiManager.isWifiEnabled()) {
                sendMsg("WiFi打开失败");
                return;
            }
        }
        WifiConfiguration config = createWifiInfo(ssid, password, type);
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the configuration is rejected, so nothing is enabled in that
        // case.
        if (netId == -1) {
            sendMsg("连接" + ssid + "失败");
            return;
        }
        // The second argument disables the other configured networks, so the device tries this
        // one.
        boolean enabled = wifiManager.enableNetwork(netId, true);
        sendMsg(enabled ? "已连接" + ssid : "连接" + ssid + "失败");
    }

    @SuppressWarnings("deprecation")
    private WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID and keys are wrapped in double quotes, the form WifiConfiguration expects for
        // plain-text names and passphrases; for example, ssid office becomes office inside quote
        // marks.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_WEP:
                config.wepKeys[0] = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.wepTxKeyIndex = 0;
                break;
            case WIFICIPHER_WPA:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        return config;
    }

    private void sendMsg(String text) {
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = text;
            handler.sendMessage(msg);
        }
    }
}
