/*
 * Stand-in for the native engine (libjmtoolkit) behind CtiManager (the user's SIP account): a Robolectric shadow (listed in
 * robolectric.properties) whose natives do their work on the IM server stand-in (ImServer) and
 * answer through ImEngine.
 */
package com.galvera.stubs.im;

import com.alibaba.fastjson.JSONObject;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.manager.cti.CtiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CtiManager.class)
public class ShadowCtiManager {
    @Implementation
    protected int JNIgetPrivacySipConfig(int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject a = e.server().account(e.myJid());
        if (a == null) {
            return e.fail(callbackId, JMErrorCode.DATA_ERR_NOCACHE, "未登录");
        }
        JSONObject config = new JSONObject();
        config.put("sipAccount", a.getString("sipAccount"));
        config.put("authAccount", a.getString("sipAccount"));
        config.put("password", a.getString("sipPassword"));
        config.put("sipServer", "im.example");
        config.put("sbcServer1", "sbc.im.example");
        config.put("sbcServer1TlsPort", 5061);
        return e.ok(callbackId, config);
    }

    /** The call center calls the user first, then the number. */
    @Implementation
    protected int JNImakeCallRequest(String number, int callbackId) {
        ImEngine e = ImEngine.get();
        e.ok(callbackId, null);
        e.incomingCall(number, "cid=" + System.currentTimeMillis());
        return 0;
    }
}
