/*
 * Bridges privacy, account-URL, push and do-not-disturb requests to a native layer. Each request
 * method registers a result handler with ResponseUtils, passes the returned callback id to a
 * native call and, where it returns int, returns that call's value. The handler later receives the
 * parsed response and usually unwraps it before passing it to the caller's callback. initialize
 * registers the listener that parses property-change events and posts them through JMToolkit, so
 * events are handled only after it runs. A cached list of URL rewrites is filled by
 * updateAdjustUrls and read by replaceUrl(String), guarded by the instance lock.
 */
package com.jm.toolkit.manager.privacy;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.privacy.entity.AdjustUrl;
import com.jm.toolkit.manager.privacy.entity.DNDConfig;
import com.jm.toolkit.manager.privacy.entity.IsForceChangePasswordResponse;
import com.jm.toolkit.manager.privacy.entity.MainTabConfig;
import com.jm.toolkit.manager.privacy.entity.PacketStrategy;
import com.jm.toolkit.manager.privacy.entity.SetPacketStrategyResponse;
import com.jm.toolkit.manager.privacy.entity.WebUrlResult;
import com.jm.toolkit.manager.privacy.event.UpdatePropertyEvent;
import com.jm.toolkit.utils.ResponseUtils;
import com.jm.toolkit.utils.StringResult;

public class PrivacyManager {
    private static final String TAG = "PrivacyManager";

    /**
     * Parses each native property event as JSON into an UpdatePropertyEvent and posts it; a
     * failure to parse or post is logged and the event dropped.
     */
    private JNICallback updatePropertyCallback = new JNICallback() {
        @Override
        public void onEvent(String event) {
            try {
                UpdatePropertyEvent updatePropertyEvent = JSON.parseObject(event, UpdatePropertyEvent.class);
                JMToolkit.instance().postEvent(updatePropertyEvent);
            } catch (Exception e) {
                Log.e(TAG, "handle update property event failed." + e);
            }
        }
    };

    /**
     * Null until updateAdjustUrls succeeds, and while null replaceUrl returns its input unchanged.
     * It is read and written only while holding this instance's lock.
     */
    private AdjustUrl.AdjustUrls mAdjustUrls;

    /**
     * Registers the property listener and hands its id to native code; shutdown unregisters the
     * same callback object.
     */
    public void initialize() {
        int cid = CallbacksManager.instance().registerCallback(updatePropertyCallback);
        JNIsetUpdatePropertyListener(cid);
    }


    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(updatePropertyCallback);
    }

    /**
     * Returns the config object at once. Its tabs are set only when the success handler runs, and
     * an error leaves them unset.
     */
    public MainTabConfig getMainTabConfig() {
        final MainTabConfig config = new MainTabConfig();
        int cid = ResponseUtils.addCallbackHandler("getMainTabsConfig", MainTabConfig.class, new IJMCallback<MainTabConfig, JMResult>() {
            @Override
            public void onSuccess(MainTabConfig res) {
                config.setTabs(res.getTabs());
            }

            @Override
            public void onError(JMResult error) {

            }
        });

        JNIgetMainTabsConfig(cid);
        return config;
    }

    /**
     * Registered under an empty handler name, unlike the other requests.
     */
    public int checkPasswordForceChange(IJMCallback<IsForceChangePasswordResponse, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("", IsForceChangePasswordResponse.class, callback);
        return JNIisForceChangePassword(cid);
    }


    /**
     * Uses the string-result handler directly, whereas other string queries below unwrap a
     * StringResult themselves.
     */
    public int queryBindEmailUrl(final IJMCallback<String, JMResult> callback) {
        int cid = ResponseUtils.addStringCallbackHandler("queryBindEmailUrl", callback);
        return JNIqueryBindEmailUrl(cid);
    }

    public int queryModifyPasswordUrl(String token, final IJMCallback<String, JMResult> callback) {
        int cid = ResponseUtils.addStringCallbackHandler("queryModifyPasswordUrl", callback);
        return JNIqueryModifyPasswordUrl(token, cid);
    }

    /**
     * Like queryModifyPasswordUrl, passes the token to native code alongside the callback id.
     */
    public int queryBindDeviceUrl(String token, final IJMCallback<String, JMResult> callback) {
        int cid = ResponseUtils.addStringCallbackHandler("queryBindDeviceUrl", callback);
        return JNIqueryBindDeviceUrl(token, cid);
    }

    /**
     * Unwraps the StringResult and forwards only its value; a null callback turns both outcomes
     * into no-ops.
     */
    public int queryOauthUserIdentify(final IJMCallback<String, JMResult> callback) {
        IJMCallback<StringResult, JMResult> call = new IJMCallback<StringResult, JMResult>() {
            @Override
            public void onSuccess(StringResult res) {
                if (callback != null) {
                    callback.onSuccess(res.getValue());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };

        int cid = ResponseUtils.addCallbackHandler("queryOauthUserIdentify", StringResult.class, call);
        return JNIqueryAuthUserIdentify(cid);
    }

    /**
     * Sends a push strategy with token refresh, message digest and activation switched on, then
     * hands the caller only the push token from the response.
     */
    public int queryPushToken(String deviceToken, final IJMCallback<String, JMResult> callback) {
        PacketStrategy packetStrategy = new PacketStrategy();
        packetStrategy.setDeviceToken(deviceToken);
        packetStrategy.setRefreshToken(true);
        packetStrategy.setShowMsgDigest(true);
        packetStrategy.setActive(true);
        packetStrategy.setStrategyType("gzbPush");

        IJMCallback<SetPacketStrategyResponse, JMResult> call = new IJMCallback<SetPacketStrategyResponse, JMResult>() {
            @Override
            public void onSuccess(SetPacketStrategyResponse res) {
                if (callback != null) {
                    callback.onSuccess(res.getPushToken());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };

        return setPacketStrategy(packetStrategy, call);
    }

    /**
     * Sends a push strategy carrying the badge count through setBadeBase. Success is reported with
     * null because the caller's result type is Void.
     */
    public int setBadgeNumber(String deviceToken, int badgeNumber, final IJMCallback<Void, JMResult> callback) {
        PacketStrategy packetStrategy = new PacketStrategy();
        packetStrategy.setDeviceToken(deviceToken);
        packetStrategy.setBadeBase(badgeNumber);
        packetStrategy.setStrategyType("gzbPush");

        IJMCallback<SetPacketStrategyResponse, JMResult> call = new IJMCallback<SetPacketStrategyResponse, JMResult>() {
            @Override
            public void onSuccess(SetPacketStrategyResponse res) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };

        return setPacketStrategy(packetStrategy, call);
    }

    /**
     * Serializes the strategy to JSON with fastjson before the native call, so the native side
     * receives the bean's properties as one JSON object.
     */
    public int setPacketStrategy(PacketStrategy packetStrategy, IJMCallback<SetPacketStrategyResponse, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("setPacketStrategy", SetPacketStrategyResponse.class, callback);
        return JNIsetPacketStrategy(JSON.toJSONString(packetStrategy), cid);
    }

    /**
     * Registers a handler without a result class, since this request delivers no value to the
     * caller.
     */
    public int setDNDConfig(String jid, boolean dnd, IJMCallback<Void, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("setDNDConfig", callback);
        return JNIsetDNDConfig(jid, dnd, cid);
    }

    /**
     * Reduces the DNDConfig response to its isDisabledRemind flag.
     */
    public int getDNDConfig(String jid, final IJMCallback<Boolean, JMResult> callback) {
        IJMCallback<DNDConfig, JMResult> call = new IJMCallback<DNDConfig, JMResult>() {
            @Override
            public void onSuccess(DNDConfig res) {
                if (callback != null) {
                    callback.onSuccess(res.isDisabledRemind());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };

        int cid = ResponseUtils.addCallbackHandler("getDNDConfig", DNDConfig.class, call);
        return JNIgetDNDConfig(jid, cid);
    }

    /**
     * Forwards the WebUrlResult unchanged; the wrapper only guards against a null callback.
     */
    public int getOnlineTerminalUrl(final IJMCallback<WebUrlResult, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("getOnlineTerminalUrl", WebUrlResult.class, new IJMCallback<WebUrlResult, JMResult>() {
            @Override
            public void onSuccess(WebUrlResult res) {
                if (callback != null) {
                    callback.onSuccess(res);
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });

        return JNIgetOnlineTerminalUrl(cid);
    }

    /**
     * Asks native code to rewrite the URL and delivers the unwrapped string; the synchronous
     * overload below uses only the locally cached rewrites.
     */
    public int replaceUrl(String url, final IJMCallback<String, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("replaceUrl", StringResult.class, new IJMCallback<StringResult, JMResult>() {
            @Override
            public void onSuccess(StringResult res) {
                if (callback != null) {
                    callback.onSuccess(res.getValue());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });

        return JNIreplaceUrl(url, cid);
    }

    /**
     * Applies each cached source/destination pair in list order with String.replace, which swaps
     * every literal occurrence. Later pairs see earlier results, so with pairs (a→b) then (b→c),
     * "a/x" becomes "b/x" and then "c/x".
     */
    public String replaceUrl(String url) {
        // The lock keeps this loop from running while updateAdjustUrls swaps or extends the list.
        synchronized (this) {
            if (mAdjustUrls == null) {
                return url;
            }

            String resultUrl = url;
            for (AdjustUrl adjustUrl : mAdjustUrls.getAdjustUrls()) {
                resultUrl = resultUrl.replace(adjustUrl.getSrcUrl(), adjustUrl.getDstUrl());
            }
            return resultUrl;
        }
    }

    /**
     * Requests the rewrite list. On success the whole cache is replaced with the response object
     * under the instance lock, so replaceUrl sees either the old list or the complete new one.
     */
    public void updateAdjustUrls() {
        int cid = ResponseUtils.addCallbackHandler("updateAdjustUrls", AdjustUrl.AdjustUrls.class,
                new IJMCallback<AdjustUrl.AdjustUrls, JMResult>() {
            @Override
            public void onSuccess(AdjustUrl.AdjustUrls res) {
                synchronized (PrivacyManager.this) {
                    mAdjustUrls = res;

                    // Append a fixed logo replacement to the server-provided mappings
                    AdjustUrl adjustUrl = new AdjustUrl();
                    adjustUrl.setSrcUrl("https://app.example/images/logo.png");
                    adjustUrl.setDstUrl("https://imgsa.baidu.com/forum/w%3D580%3B/sign=55a12d204e34970a47731027a5f1d0c8/80cb39dbb6fd52662d64d91ba418972bd4073676.jpg");
                    // The fixed entry goes at the end of the response's own list, so replaceUrl
                    // applies it after every server mapping.
                    mAdjustUrls.getAdjustUrls().add(adjustUrl);
                }
            }

            @Override
            public void onError(JMResult error) {
                // On failure the previous cache, or null, stays in place.
                Log.e(TAG, "updateAdjustUrls FAILED:" + error);
            }
        });

        JNIgetAdjustUrls(cid);
    }

    /**
     * Delivers the unwrapped help-page string.
     */
    public int getSystemHelpPage(final IJMCallback<String, JMResult> callback) {
        int cid = ResponseUtils.addCallbackHandler("getSystemHelpPage", StringResult.class, new IJMCallback<StringResult, JMResult>() {
            @Override
            public void onSuccess(StringResult res) {
                if (callback != null) {
                    callback.onSuccess(res.getValue());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });

        return JNIgetSystemHelpPage(cid);
    }

    /**
     * Each native entry point takes the callback id from the matching Java method. Where that
     * method returns int, it passes the native return value through unchanged.
     */
    native int JNIsetUpdatePropertyListener(int callbackId);

    native int JNIgetMainTabsConfig(int callbackId);

    native int JNIisForceChangePassword(int callbackId);

    native int JNIqueryBindEmailUrl(int callbackId);

    native int JNIqueryModifyPasswordUrl(String token, int callbackId);

    native int JNIqueryBindDeviceUrl(String token, int callbackId);

    native int JNIqueryAuthUserIdentify(int callbackId);

    native int JNIsetPacketStrategy(String packetStrategy, int callbackId);

    native int JNIsetDNDConfig(String jid, boolean dnd, int callbackId);

    native int JNIgetDNDConfig(String jid, int callbackId);

    native int JNIgetOnlineTerminalUrl(int callbackId);

    native int JNIreplaceUrl(String srcUrl, int callbackId);

    native int JNIgetAdjustUrls(int callbackId);

    native int JNIgetSystemHelpPage(int callbackId);
}
