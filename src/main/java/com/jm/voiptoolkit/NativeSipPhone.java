package com.jm.voiptoolkit;

import android.content.Context;

import com.jm.voiptoolkit.listener.INativePhoneListener;

/**
 * The binding of the native SIP phone (in libjmtoolkit, which JMToolkit loads). Calls are known by
 * the cid makeCall or an incoming call gives; what happens to them comes back through the
 * INativePhoneListener set with setPhoneListener.
 */
public class NativeSipPhone {

    /** The context SipCallManager gives; the native phone keeps nothing of it. */
    public NativeSipPhone(Context context) {
    }

    public native void initSip(String resource);

    public native void setCurrentServerVer(int mainVer, int subVer);

    public native void setAudioFocusCb(MusicFocusable callback);

    public native void setPhoneListener(INativePhoneListener listener);

    public static native void setMonitorDevice(boolean monitor);

    public native int setUserId(String userId);

    public native void setCanSendReInvite(boolean canReInvite);

    public native void setCloseCamYuvPath(String path);

    public native void destroy();

    /** sbc is "host(TLS:port);host(TLS:port)", domain the SIP server. */
    public native void register(String sbc, String domain, String account, String authAccount, String password);

    public native void reconnect(String sbc, String domain);

    public native void changeSBC(String sbc, String domain);

    public native void setRegistration(boolean register);

    public native boolean isInited();

    public native boolean isAccAdded();

    public native void unregAcc();

    /** Returns the cid of the new call, or a negative number when it was not placed. */
    public native int makeCall(String number, String headerName, String headerValue);

    public native boolean answerCall(int cid);

    public native boolean rejectCall(int cid, int reason);

    public native boolean hangupCall(int cid);

    public static native void onHangup(int cid);

    public native boolean holdCallWithReason(int cid, int reason);

    public native boolean unholdCall(int cid);

    public native boolean sendDtmf(int cid, String number);

    /** The SIP URIs of a call's remote party, its asserted identity and the local party. */
    public native String getRemoteTel(int cid);

    public native String getPai(int cid);

    public native String getLocalTel(int cid);

    public native boolean setSpeakerOn(boolean on);

    public native boolean isSpeakerOn();

    public native void confAdjustTxLevel(int slot, float level);

    public native void confAdjustRxLevel(int slot, float level);

    public native void LocalVideoSend(int cid, boolean send, Object param);

    public native void RemoteVideoShow(int cid, int videoId, boolean show, Object param);

    public native void RemoteSlidesShow(int cid, int videoId, boolean show, Object param);

    public native void ConfVideoConnect(int cid, boolean on);

    public static native void JNI_setSendVideoParam(int minBitRate, int maxBitRate, int width, int height, int frameRate,
                                                    int smallWidth, int smallHeight, int smallMinBitRate, int smallMaxBitRate);

    public native void reinitMediaChannel(int cid, int type);

    public native int GetVoipNetQuality(int cid);
}
