/*
 * Sets up the SDK's global state and then either reuses a stored install or starts a new one.
 * install() copies the context, app id, key and debug flag into Global, NorsabexSdk, Smack and the
 * logger. When PreferenceData already holds a client_uuid, it passes that id and the stored
 * push_ip to t and reports success at once; otherwise it delegates to InstallHelper.
 * setInstallCallback must be called before install(), because the callback is only read during
 * that call.
 */
package com.norsabex.business;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.norsabex.android.msky.push.t;
import com.norsabex.umesdk.helper.Global;
import com.norsabex.umesdk.helper.PreferenceData;
import com.norsabex.umesdk.helper.NorsabexSdk;

import org.jivesoftware.smack.SmackConfiguration;

public class InitManager {
    private Context context;
    private InstallCallback installCallback;

    public InitManager(Context context) {
        this.context = context;
    }

    public void install(String appId, String key, boolean isDebug) {
        Global.context = context;
        Global.set_id(appId);
        Global.set_key(key);
        NorsabexSdk.debug = isDebug;
        NorsabexSdk.setTestUrl(isDebug);
        SmackConfiguration.DEBUG = isDebug;
        // 配置日志工具
        LogUtils.getLogConfig().configAllowLog(isDebug)
                .configTagPrefix("XMPP_LOG"); // 配置是否允许打Log
        // A missing value and an empty string both count as not installed.
        String cUUID = PreferenceData.getMQCString("client_uuid", null);
        if (!TextUtils.isEmpty(cUUID)) {
            t.b(context, cUUID);
            t.a(context, PreferenceData.getMQCString("push_ip", ""), "");
            if (installCallback != null) {
                installCallback.success();
            }
        } else {
            InstallHelper installHelper = new InstallHelper(context);
            installHelper.setInstallCallback(installCallback);
            installHelper.request_install();
        }

    }

    /**
     * Missing values print as "null"; for example, before any install the text contains
     * "ClientID:null".
     */
    public static String getSDKStatusDesc() {

        String clientUUID = PreferenceData.getMQCString("client_uuid", null);
        String sessionID = PreferenceData.getMQCString("sessionid", null);

        String statusInfo = "INIT Status \nClientID:" + clientUUID + "\n";
        statusInfo += "\n";
        statusInfo += "BindUser status \nSessionId:" + sessionID;

        return statusInfo;
    }

    public void setInstallCallback(InstallCallback callback) {
        installCallback = callback;
    }

}
