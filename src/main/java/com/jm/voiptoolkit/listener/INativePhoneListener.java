/*
 * Callbacks the native SIP phone makes into Java once set with NativeSipPhone.setPhoneListener.
 * One reports registration changes. The rest follow the life of each call, which they name by the
 * cid that makeCall returns or that an incoming call gives.
 */
package com.jm.voiptoolkit.listener;

/**
 * What the native SIP phone reports: registration, and each call by its cid.
 */
public interface INativePhoneListener {

    /**
     * regCode and expire are the pair RegStateChangeEvent carries: code 200 with a non-zero expiry
     * means registered.
     */
    void onRegStateChanged(int regCode, int expire);

    void onIncomingCall(int cid);

    void onIncomingCallWithExt(int cid, String ext);

    void onCallOut(int cid);

    void onCalleeRinging(int cid);

    void onCalleeRejected(int cid);

    void onCallerRequestTerminated(int cid);

    void onCallerRequestTerminatedExt(int cid, String ext);

    void onCallerRequestTimeout(int cid);

    void onCalleeTemporarilyUnavailable(int cid);

    void onCallConnected(int cid);

    void onCallConnectedWithExt(int cid, String ext);

    void onCallEnd(int cid);

    void onCallDisconnect(int cid, int code);

    void onAnswerFail(int cid, int code);

    void onHangup(int cid);

    void onHolding(int cid);

    void onHangupFail(int cid, int code);

    void onRemoteVideo(int cid, int videoID, int open, int w, int h);

    void onRemoteSlides(int cid, int videoID, int open, int w, int h);

    void onVideoSendFail(int cid, int errorCode);

    void onNetworkError(int streamType);
}
