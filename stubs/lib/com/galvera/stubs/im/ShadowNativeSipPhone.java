/*
 * Stand-in for the native SIP phone (in libjmtoolkit): a Robolectric shadow (listed in
 * robolectric.properties) whose natives register, ring, connect and end calls through ImEngine,
 * which reports them back through INativePhoneListener.
 */
package com.galvera.stubs.im;

import com.jm.voiptoolkit.NativeSipPhone;
import com.jm.voiptoolkit.listener.INativePhoneListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * getRemoteTel and getPai both return ImEngine's number for the call. rejectCall and hangupCall
 * both call hangup, passing true only for reject. reconnect and setRegistration(true) only refresh
 * the registration, and setRegistration(false) does nothing.
 */
@Implements(NativeSipPhone.class)
public class ShadowNativeSipPhone {
    @Implementation
    protected void initSip(String resource) {
        ImEngine.get().initSip();
    }

    @Implementation
    protected void setPhoneListener(INativePhoneListener listener) {
        ImEngine.get().setPhone(listener);
    }

    @Implementation
    protected void register(String sbc, String domain, String account, String authAccount, String password) {
        ImEngine.get().register(account, password);
    }

    @Implementation
    protected void reconnect(String sbc, String domain) {
        ImEngine.get().refreshRegistration();
    }

    @Implementation
    protected void setRegistration(boolean register) {
        if (register) {
            ImEngine.get().refreshRegistration();
        }
    }

    @Implementation
    protected boolean isInited() {
        return ImEngine.get().isSipInited();
    }

    @Implementation
    protected boolean isAccAdded() {
        return ImEngine.get().isRegistered();
    }

    @Implementation
    protected void unregAcc() {
        ImEngine.get().unregister();
    }

    @Implementation
    protected int makeCall(String number, String headerName, String headerValue) {
        return ImEngine.get().makeCall(number);
    }

    @Implementation
    protected boolean answerCall(int cid) {
        return ImEngine.get().answer(cid);
    }

    @Implementation
    protected boolean rejectCall(int cid, int reason) {
        return ImEngine.get().hangup(cid, true);
    }

    @Implementation
    protected boolean hangupCall(int cid) {
        return ImEngine.get().hangup(cid, false);
    }

    @Implementation
    protected String getRemoteTel(int cid) {
        return ImEngine.get().number(cid);
    }

    @Implementation
    protected String getPai(int cid) {
        return ImEngine.get().number(cid);
    }

    @Implementation
    protected String getLocalTel(int cid) {
        return ImEngine.get().localNumber();
    }

    @Implementation
    protected boolean setSpeakerOn(boolean on) {
        return ImEngine.get().setSpeaker(on);
    }

    @Implementation
    protected boolean isSpeakerOn() {
        return ImEngine.get().isSpeaker();
    }
}
