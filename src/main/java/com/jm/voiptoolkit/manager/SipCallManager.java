/*
 * Wraps a native SIP phone in one object. It sets up servers and accounts, reacts to registration
 * results, keeps a single current call, and runs camera capture and remote video views. initialize
 * must run first: it creates the static native phone and worker thread and installs a listener.
 * The listener's call callbacks move to the main thread, match the callback cid against
 * mCurrentCall, update that call and post events through JMVoIPToolkit, and every end path runs
 * through handleCallEnd. Audio focus, cellular call state and registration callbacks share
 * mHoldState to defer and undo holds.
 */
package com.jm.voiptoolkit.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renlelia.gzb.logger.Log;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.MusicFocusable;
import com.jm.voiptoolkit.NativeSipPhone;
import com.jm.voiptoolkit.config.VoIPToolkitConfig;
import com.jm.voiptoolkit.entity.CallAction;
import com.jm.voiptoolkit.entity.CallNumber;
import com.jm.voiptoolkit.entity.CallState;
import com.jm.voiptoolkit.entity.HoldState;
import com.jm.voiptoolkit.entity.SharedVideoState;
import com.jm.voiptoolkit.entity.SipPhoneCall;
import com.jm.voiptoolkit.entity.VideoState;
import com.jm.voiptoolkit.event.CallEvents;
import com.jm.voiptoolkit.event.NetworkErrorEvent;
import com.jm.voiptoolkit.event.RegStateChangeEvent;
import com.jm.voiptoolkit.listener.IHeadSetChangedListener;
import com.jm.voiptoolkit.listener.INativePhoneListener;
import com.jm.voiptoolkit.listener.IPreWorkCallback;
import com.jm.voiptoolkit.listener.IVideoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jmav.Camera1Enumerator;
import org.jmav.CameraEnumerator;
import org.jmav.CameraVideoCapturer;
import org.jmav.EglBase;
import org.jmav.Logging;
import org.jmav.RendererCommon;
import org.jmav.SurfaceTextureHelper;
import org.jmav.VideoCapturer;
import org.jmav.VideoRenderer;
import org.jmav.renderer.SurfaceViewRenderer;

/**
 * 功能： SIP相关SDK,Jar中相关JAVA代码具体执行在这个类里面
 *
 */
@SuppressWarnings("unused")
public class SipCallManager implements MusicFocusable, IHeadSetChangedListener {
    private static final String TAG = "SipCallManager";
    /**
     * Static, so every instance shares one worker thread; initialize creates it and shutdown quits
     * its looper and clears it.
     */
    private static Handler mWorkerHandler = null;
    /**
     * Static native phone shared by all instances; initialize creates it once and shutdown
     * destroys it and sets it to null, so methods that call into it need initialize to have run
     * first.
     */
    private static NativeSipPhone mNativeSipPhone;
    /**
     * Server string built by setServerInfo and reused by register, reconnect and the changeSBC
     * retry in onRegStateChanged; it keeps its previous value when setServerInfo gets no valid
     * host and port.
     */
    private String mSbcServer;
    private String mDomain;
    private SipPhoneCall mCurrentCall = null;
    private List<IVideoCallback> mVideoCallbacks;
    private List<IPreWorkCallback> mPreWorkCallbacks;
    private Context mContext;
    private boolean mIsGSMCall = false;
    private GsmBtReceiver mGsmReceiver;
    private TelephonyManager mTelephony;
    /**
     * Counts registration failures that led to an SBC switch; onRegStateChanged clears it on 200,
     * 403 or 404, and also once it has reached 3.
     */
    private int mConsecutiveErrors = 0;
    /**
     * Set true only by a 200 registration result with nonzero expiry and false by any other
     * non-498 result; reInitMediaStreamChannel refuses to run while it is false.
     */
    private boolean mIsSipAccountOnLine = false;
    private boolean mSpeakerMode = false;
    private boolean mPreviewMode = false;
    /**
     * Makes repeated gain or loss notifications act only once, since the focus handlers return
     * early when this flag already matches.
     */
    private boolean mHasAudioFocus = false;
    /**
     * Shared hold state. wait_to_hold means focus was lost and a hold is pending, holding means a
     * hold request was sent, hold means onHolding confirmed it, and wait_to_unhold means focus
     * came back while the hold was still in flight. Every new incoming or outgoing call resets it
     * to normal.
     */
    private HoldState mHoldState = HoldState.normal;
    /**
     * Main looper handler behind runOnMainThread, used for both immediate posts from other threads
     * and the delayed hold and focus checks.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sending defaults passed to the native layer by sendLocalVideo; the setters below only change
     * these fields, so new values apply the next time a capture pipeline is built.
     */
    private int mVideoMaxBitRate = 1280;
    private int mVideoMinBitRate = 1024;
    private int mDefaultVideoWidth = 640;
    private int mDefaultVideoHeight = 480;
    private int mSmallVideoWidth = 240;
    private int mSmallVideoHeight = 160;
    private int mSmallVideoMinBitRate = 128;
    private int mSmallVideoMaxBitRate = 256;
    /**
     * The capturer, observer and texture helper are created together by sendLocalVideo and
     * released together by stopLocalVideo; a non-null observer is what isLocalVideoSending
     * reports.
     */
    private VideoCapturer mVideoCapturer = null;
    private GzbCapturerObserver mCapturerObserver = null;
    private SurfaceTextureHelper mSurfaceTextureHelper = null;
    /**
     * rootEglBase being non-null is the guard that makes PrepareVideoEnv run its setup only once.
     */
    private EglBase rootEglBase = null;
    private EglBase.Context renderEGLContext = null;
    private EglBase localEglbase = null, remoteEglbase = null;
    private EglBase.Context local_egl_context = null, remote_egl_context = null;
    /**
     * The local proxy is created with video id 6666 and the slides proxy with 8888; these objects
     * stay registered with native code while the views behind them change.
     */
    private ProxyRenderer localProxyRenderer = null, slidesProxyRenderer = null;
    /**
     * Remote proxies keyed by the video id given to showRemoteVideo; filled there and emptied by
     * hide requests, stopAllRemoteVideos and handleCallEnd.
     */
    private Map<Integer, ProxyRenderer> remoteProxyRenderMap = new ConcurrentHashMap<>();
    /**
     * Mirror setting for the local view; set to true whenever a new local proxy is created and
     * updated after each finished camera switch.
     */
    private boolean usingFrontCamera = true;
    /**
     * Set while a switch is in flight so switchCamera refuses a second switch until the first
     * reports done or error.
     */
    private boolean isSwitchingCamera;
    /**
     * Partial wake lock taken for at most one minute when registration code 498 arrives with
     * expire 1, and released when it arrives with expire 0.
     */
    private PowerManager.WakeLock mIncomingCallWakeLock = null;


    /**
     * Keeps the application context rather than the given one, and creates the wake lock without
     * acquiring it. Pre-work callbacks use a copy-on-write list, so loops over it can run while
     * others add or remove; video callbacks use a plain ArrayList.
     */
    public SipCallManager(Context context) {
        mContext = context.getApplicationContext();
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mIncomingCallWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "incomingCallWakeLock");
        this.mVideoCallbacks = new ArrayList<>();
        this.mPreWorkCallbacks = new CopyOnWriteArrayList<>();
        mTelephony = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Passes display rotation to the capture observer, which uses it to rotate captured frames;
     * with no capture running the value is dropped, so it must be set again after sendLocalVideo
     * builds a new observer.
     */
    public void setWindowRotation(int rotation) {
        if (mCapturerObserver != null) {
            mCapturerObserver.setWindowRotation(rotation);
        }
    }

    /**
     * Registers for phone state broadcasts at most once, because a set receiver field returns
     * early; failures while registering are only logged.
     */
    private void registerReceivers() {
        Log.i(TAG, "register gsm receiver");
        if (mGsmReceiver != null) {
            return;
        }
        try {
            mGsmReceiver = new GsmBtReceiver();
            IntentFilter gsmFilter = new IntentFilter();
            gsmFilter.addAction("android.intent.action.PHONE_STATE");
            this.mContext.registerReceiver(mGsmReceiver, gsmFilter);
        } catch (Exception e) {
            Log.e(TAG, "can not register gsm reciever");
        }
    }

    /**
     * Forwards the flag to a static native setting, so it does not depend on the native phone
     * instance.
     */
    public void setMonitorDevice(boolean b) {
        Log.i(TAG, "setMonitorDevice:" + b);
        NativeSipPhone.setMonitorDevice(b);
    }

    /**
     * Uses transport type 0, which the six-argument overload treats as TLS.
     */
    public void setServerInfo(String primary, int primaryPort, String backup, int backupPort, String domain) {
        setServerInfo(primary, primaryPort, backup, backupPort, domain, 0);
    }

    public int setUserId(String userId) {
        return mNativeSipPhone.setUserId(userId);
    }

    /**
     * transType 1 gives TCP, 2 gives UDP and any other value TLS. With primary "a" on 5061, backup
     * "b" on 5062 and transType 1 the result is "a(TCP:5061);b(TCP:5062)". A host that is empty or
     * has a port of 0 or less drops out, leaving only the other entry. If both drop out, only an
     * error is logged and mSbcServer keeps its old value, while mDomain is replaced in every case.
     */
    public void setServerInfo(String primary, int primaryPort, String backup, int backupPort, String domain, int transType) {
        String type = "TLS";
        if (transType == 1) {
            type = "TCP";
        } else if (transType == 2) {
            type = "UDP";
        }
        if (!TextUtils.isEmpty(primary) && primaryPort > 0 && !TextUtils.isEmpty(backup) && backupPort > 0) {
            mSbcServer = String.format(Locale.US, "%s(%s:%d);%s(%s:%d)", primary, type, primaryPort, backup, type, backupPort);
        } else if (!TextUtils.isEmpty(primary) && primaryPort > 0) {
            mSbcServer = String.format(Locale.US, "%s(%s:%d)", primary, type, primaryPort);
        } else if (!TextUtils.isEmpty(backup) && backupPort > 0) {
            mSbcServer = String.format(Locale.US, "%s(%s:%d)", backup, type, backupPort);
        } else {
            Log.e(TAG, "server info invalid.");
        }
        this.mDomain = domain;
    }

    /**
     * Uses the server and domain from the last setServerInfo and passes the account string as two
     * separate arguments; the outcome arrives later through onRegStateChanged.
     */
    public void register(String account, String pwd) {
        mNativeSipPhone.register(mSbcServer, mDomain, account, account, pwd);
    }

    public void reconnect() {
        mNativeSipPhone.reconnect(mSbcServer, mDomain);
    }

    /**
     * Turns native registration back on, the same call onRegStateChanged makes when it retries.
     */
    public void keepAlive() {
        mNativeSipPhone.setRegistration(true);
    }

    /**
     * Does nothing until the native phone reports it has been initialised.
     */
    public void unregister() {
        if (mNativeSipPhone.isInited()) {
            mNativeSipPhone.unregAcc();
        }
    }

    /**
     * Order: unregister the account, remove the phone state receiver, quit the worker looper after
     * its queued messages, then destroy the native phone and clear the static reference. An
     * IllegalArgumentException, which Android throws when the receiver is not registered, is
     * logged and teardown continues. initialize must run again before other methods are used.
     */
    public void shutdown() {
        Log.i(TAG, "shutdown");
        try {
            this.unregister();
            this.mContext.unregisterReceiver(this.mGsmReceiver);
            this.mGsmReceiver = null;
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "");
        }
        if (mWorkerHandler != null) {
            Log.i(TAG, "mWorkerHandler quitSafely");
            mWorkerHandler.getLooper().quitSafely();
            mWorkerHandler = null;
        }
        mNativeSipPhone.destroy();
        mNativeSipPhone = null;
    }

    public void initialize(final VoIPToolkitConfig cfg) {
        // The native phone and the worker thread are created only once. Later calls skip them and
        // keep an already registered receiver, but still prepare video and install new listeners.
        if (mNativeSipPhone == null) {
            mNativeSipPhone = new NativeSipPhone(this.mContext);
            mNativeSipPhone.initSip(cfg.getResource());

            // 为区分当前EimServerVer调用接口不同,需要设置EimServer相关版本
            if (cfg.isEnableVideo()) {
                // "2.10.10" parses to main version 2 and sub version 10; the non-video string
                // below gives 2 and 1.
                setCurrentEimServerVer("2.10.10");
            } else {
                setCurrentEimServerVer("2.1.10");
            }
        }
        // Started once and kept until shutdown quits its looper.
        if (mWorkerHandler == null) {
            HandlerThread handlerThread = new HandlerThread("SipCallManager Handler thread");
            handlerThread.start();
            mWorkerHandler = new Handler(handlerThread.getLooper());
        }
        // The guard inside registerReceivers means repeated initialize calls leave one receiver
        // registered.
        registerReceivers();
        // Only the first call builds EGL state; later calls return at once.
        this.PrepareVideoEnv();
        // This manager receives audio focus changes from the native phone through
        // onGainedAudioFocus and onLostAudioFocus.
        mNativeSipPhone.setAudioFocusCb(this);
        // The call callbacks below move their work to the main thread through runOnMainThread.
        // Most act only when the cid matches mCurrentCall, so callbacks for a cleared or rejected
        // call are ignored; the remote video, send failure and network error callbacks notify
        // listeners without that check.
        mNativeSipPhone.setPhoneListener(new INativePhoneListener() {

            // Runs on whatever thread the native layer uses, not the main thread. Code 498 only
            // drives the wake lock and pre-work callbacks and posts nothing; every other code
            // updates online status and then retries, reports, or both.
            @Override
            public void onRegStateChanged(final int regCode, int expire) {
                Log.d(TAG, "*** SIP_REG_CODE: " + regCode + ", expiration: " + expire);
                if (regCode == 498) {
                    if (mIncomingCallWakeLock != null) {
                        // expire 1 takes the lock only when it is not already held, and expire 0
                        // releases it only when held, so repeated notices neither stack acquires
                        // nor release twice. Pre-work callbacks run only on expire 1.
                        if (expire == 1 && !mIncomingCallWakeLock.isHeld()) {
                            mIncomingCallWakeLock.acquire(60 * 1000L /*1 minutes*/);
                            Log.d(TAG, "acquire WakeLock for incoming call");
                        } else if (expire == 0 && mIncomingCallWakeLock.isHeld()) {
                            mIncomingCallWakeLock.release();
                            Log.d(TAG, "release WakeLock for incoming call");
                        }
                        if (expire == 1 && !mPreWorkCallbacks.isEmpty()) {
                            for (IPreWorkCallback callback : mPreWorkCallbacks) {
                                callback.preWork();
                            }
                        }
                    }
                } else {
                    // Only 200 with nonzero expiry counts as online; any other code, including 200
                    // with expiry 0, marks the account offline.
                    if (regCode == 200 && expire != 0) {
                        mIsSipAccountOnLine = true;
                        if (mCurrentCall != null) {
                            // Half a second after coming back online during a call, this retries a
                            // hold that onLostAudioFocus left pending. It is sent only with
                            // network and hold reason 1, and it then moves the state to holding.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mHoldState == HoldState.wait_to_hold) {
                                        int reason = getHoldReason();
                                        if (isNetworkConnected(mContext) && reason == 1) {
                                            holdCallWithReason(reason);
                                            mHoldState = HoldState.holding;
                                        }
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        mIsSipAccountOnLine = false;
                    }
                    // For 499 registration is restarted if a network exists; without one a 503
                    // event with expiry 0 is posted in its place and the 499 itself is never
                    // posted.
                    if (regCode == 499) {
                        if (isNetworkConnected(mContext)) {
                            mNativeSipPhone.setRegistration(true);
                        } else {
                            Log.d(TAG, "network is NOT connected ,register sip later");
                            RegStateChangeEvent event = new RegStateChangeEvent(503, 0);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    } else {
                        // Other codes: if the count has reached 3 it is only cleared. Otherwise a
                        // call in progress retries registration from a Timer thread after 5 s.
                        // With no call and a network the SBC is switched and counted, and with no
                        // network registration is turned off. Three failures while idle and online
                        // switch SBC three times, and the fourth only clears the count.
                        if (regCode == 200 || regCode == 403 || regCode == 404) {
                            mConsecutiveErrors = 0;
                            Log.d(TAG, "onRegStateChanged: " + regCode);
                        } else {
                            Log.e(TAG, "mConsecutiveErrors: " + mConsecutiveErrors);
                            if (mConsecutiveErrors >= 3) {
                                mConsecutiveErrors = 0;
                            } else if (mCurrentCall != null) {
                                new Timer().schedule(new TimerTask() {
                                    public void run() {
                                        mNativeSipPhone.setRegistration(true);
                                    }
                                }, 5000);
                            } else if (isNetworkConnected(mContext)) {
                                mNativeSipPhone.changeSBC(mSbcServer, mDomain);
                                ++mConsecutiveErrors;
                            } else {
                                mNativeSipPhone.setRegistration(false);
                            }
                        }
                        // Every code except 498 and 499 is posted exactly as received, after the
                        // retry decision above.
                        RegStateChangeEvent event = new RegStateChangeEvent(regCode, expire);
                        JMVoIPToolkit.instance().postEvent(event);
                    }
                }
            }

            // 常规来电
            @Override
            public void onIncomingCall(final int cid) {
                // handleIncomingCall builds the call record, so when it reports no rejection
                // mCurrentCall holds this cid and the event can read it.
                Log.d(TAG, "onIncomingCall, cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean rejected = handleIncomingCall(cid);
                        if (!rejected) {
                            Log.i(TAG, "onIncomingCall, post IncomingCallEvent, from str:" + mCurrentCall.getFrStr());
                            CallEvents.IncomingCallEvent event = new CallEvents.IncomingCallEvent(mCurrentCall, mCurrentCall.getFrStr());
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            // SBC扩展字段来电
            @Override
            public void onIncomingCallWithExt(final int cid, final String ext) {
                // ext is a comma-separated list of key=value items. "meet" is checked first: the
                // call becomes SIP_CONF, and the event carries the meet value and the serial
                // number taken from the event. Else "cid" fills call id, cdr id and the YJHS flag,
                // set when calltypetag equals CT_TAG_YJHS. With neither key it falls back to
                // onIncomingCall, which runs handleIncomingCall again. The record already matches
                // this cid there, so the plain event is posted unless a cellular call has started
                // meanwhile.
                Log.d(TAG, "onIncomingCallWithExt ext: " + ext + ", cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean rejected = handleIncomingCall(cid);
                        if (rejected) {
                            Log.e(TAG, "onIncomingCallWithExt, rejected");
                        } else {
                            Log.i(TAG, "onIncomingCallWithExt, callback ICallCallback.onCallState with [CallState.INCOMING], [ext: " + ext + "].");
                            if (ext != null && ext.contains("meet")) {
                                mCurrentCall.setCallType(SipPhoneCall.SIP_CONF);
                                String callTypeValue = getExtValue(ext, ",", "meet");
                                CallEvents.IncomingCallEvent event = new CallEvents.IncomingCallEvent(mCurrentCall, mCurrentCall.getFrStr(), "meet", callTypeValue);
                                mCurrentCall.setConfSerialNumber(event.getConfSerialNumber());
                                JMVoIPToolkit.instance().postEvent(event);
                            } else if (ext != null && ext.contains("cid")) {
                                mCurrentCall.setCallType(SipPhoneCall.SIP_CALL);
                                String callId = getExtValue(ext, ",", "cid");
                                String cdrId = getExtValue(ext, ",", "cdrid");
                                String callTypeTag = getExtValue(ext, ",", "calltypetag");
                                mCurrentCall.setCallId(callId);
                                mCurrentCall.setYjhs("CT_TAG_YJHS".equals(callTypeTag));
                                mCurrentCall.setCdrId(cdrId);
                                CallEvents.IncomingCallEvent event = new CallEvents.IncomingCallEvent(mCurrentCall, mCurrentCall.getFrStr(), "cid", callId);
                                JMVoIPToolkit.instance().postEvent(event);
                            } else {
                                onIncomingCall(cid);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCallOut(final int cid) {
                // Marks an outgoing call CALLING; callbacks for any other cid, for example after a
                // local hangup cleared the record, are dropped.
                Log.d(TAG, "onCallOut cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallState(CallState.CALLING);
                            Log.i(TAG, "onCallOut, post CallingOutEvent");
                            CallEvents.CallingOutEvent event = new CallEvents.CallingOutEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            // 被叫振铃
            @Override
            public void onCalleeRinging(final int cid) {
                // Ringing start time is stamped here for outgoing calls; incoming calls get theirs
                // in handleIncomingCall.
                Log.d(TAG, "onCalleeRinging cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallState(CallState.EARLY);
                            mCurrentCall.setStartRingTime(System.currentTimeMillis());
                            Log.i(TAG, "start ring time:" + mCurrentCall.getStartRingTime());
                            Log.i(TAG, "onCalleeRinging, post CalleeRingingEvent");
                            CallEvents.CalleeRingingEvent event = new CallEvents.CalleeRingingEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            // 被叫拒绝
            @Override
            public void onCalleeRejected(final int cid) {
                // A callee rejection ends the call as BUSY_HERE with the reject action, through
                // handleCallEnd.
                Log.d(TAG, "onCalleeRejected cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallAction(CallAction.TYPE_REJECT_BY_CALLEE);
                            Log.d(TAG, "onCalleeRejected cid:" + cid + ", post CallDisconnectedEvent with [CallState.BUSY_HERE]");
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.BUSY_HERE);
                            handleCallEnd(event);
                        }
                    }
                });
            }

            // 服务器取消
            @Override
            public void onCallerRequestTerminated(final int cid) {
                // Recorded as a cancel and ended as REQUEST_TERMINATED through handleCallEnd.
                Log.d(TAG, "onCallerRequestTerminated cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallAction(CallAction.TYPE_CALL_CANCEL);
                            Log.d(TAG, "onCallerRequestTerminated cid:" + cid + " post CallDisconnectedEvent with [CallState.REQUEST_TERMINATED]");
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.REQUEST_TERMINATED);
                            handleCallEnd(event);
                        }
                    }
                });
            }

            @Override
            public void onCallerRequestTerminatedExt(final int cid, final String ext) {
                // ext here is semicolon-separated. For "cause=602;..." the code parses to 602, and
                // the call ends with TYPE_ANSWER_BY_OTHER_DEVICE and code 602 in the event. Any
                // other number, no cause key, or a value that fails to parse falls back to
                // onCallerRequestTerminated; a parse failure leaves the code at -1.
                Log.d(TAG, "onCallerRequestTerminatedExt cid:" + cid + ", ext: " + ext);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ext != null && ext.contains("cause")) {
                            int causeCode = -1;
                            try {
                                String strCauseCode = getExtValue(ext, ";", "cause");
                                causeCode = Integer.parseInt(strCauseCode);
                            } catch (Exception e) {
                                Log.e(TAG, "#NumberFormatException", e);
                            }
                            Log.i(TAG, "cause code: " + causeCode);
                            if (causeCode == 602) {
                                if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                                    mCurrentCall.setCallAction(CallAction.TYPE_ANSWER_BY_OTHER_DEVICE);
                                    Log.i(TAG, "onCallerRequestTerminatedExt, post CallDisconnectedEvent with [CallState.REQUEST_TERMINATED], ext:[" + ext + "].");
                                    CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.REQUEST_TERMINATED, causeCode, "");
                                    handleCallEnd(event);
                                }
                            } else {
                                onCallerRequestTerminated(cid);
                            }
                        } else {
                            onCallerRequestTerminated(cid);
                        }
                    }
                });
            }

            // 呼叫超时
            @Override
            public void onCallerRequestTimeout(final int cid) {
                // Timeout counts as a missed call for incoming calls and as a cancel for outgoing
                // ones before the call is ended.
                Log.d(TAG, "onCallerRequestTimeout cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            if (mCurrentCall.getCallDirection() == SipPhoneCall.CALLIN) {
                                mCurrentCall.setCallAction(CallAction.TYPE_CALL_MISS);
                            } else {
                                mCurrentCall.setCallAction(CallAction.TYPE_CALL_CANCEL);
                            }
                            Log.i(TAG, "onCallerRequestTimeout, post CallDisconnectedEvent with [CallState.REQUEST_TIMEOUT].");
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.REQUEST_TIMEOUT);
                            handleCallEnd(event);
                        }
                    }
                });
            }

            // 被喊临时不可用
            @Override
            public void onCalleeTemporarilyUnavailable(final int cid) {
                // Ended with the cancel action and TEMPORARILY_UNAVAILABLE.
                Log.d(TAG, "onCalleeTemporarilyUnavailable cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallAction(CallAction.TYPE_CALL_CANCEL);
                            Log.i(TAG, "onCalleeTemporarilyUnavailable, post CallDisconnectedEvent with [CallState.TEMPORARILY_UNAVAILABLE].");
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.TEMPORARILY_UNAVAILABLE);
                            handleCallEnd(event);
                        }
                    }
                });
            }

            // 接通
            @Override
            public void onCallConnected(final int cid) {
                // Sets the answer action, CONFIRMED state and connected time;
                // reInitMediaStreamChannel and the audio focus hold logic only act on CONFIRMED
                // calls.
                Log.d(TAG, "onCallConnected cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            Log.d(TAG, "onCallConnected from " + mCurrentCall.getFrStr() + " to " + mCurrentCall.getToStr()
                                    + " CallRole: " + mCurrentCall.getCallDirection() + " post CallConnectedEvent");
                            mCurrentCall.setCallAction(CallAction.TYPE_CALL_ANSWER);
                            mCurrentCall.setCallState(CallState.CONFIRMED);
                            mCurrentCall.setConnectedTime(System.currentTimeMillis());
                            CallEvents.CallConnectedEvent event = new CallEvents.CallConnectedEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            @Override
            public void onCallConnectedWithExt(final int cid, final String ext) {
                // Only an ext containing meet or cid changes handling. cid fields are applied
                // first and meet last, so with both keys the call type ends as SIP_CONF and the
                // event carries both values. Otherwise it delegates to onCallConnected, which
                // checks the cid.
                Log.d(TAG, "onCallConnectedWithExt, ext: " + ext + ", cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ext != null && (ext.contains("meet") || ext.contains("cid"))) {
                            if (mCurrentCall != null) {
                                Log.d(TAG, "onCallConnectedWithExt from: " + mCurrentCall.getFrStr() + ", to: " + mCurrentCall.getToStr()
                                        + ", CallRole: " + mCurrentCall.getCallDirection() + ", post CallConnectedEvent");
                                mCurrentCall.setCallAction(CallAction.TYPE_CALL_ANSWER);
                                mCurrentCall.setCallState(CallState.CONFIRMED);
                                mCurrentCall.setConnectedTime(System.currentTimeMillis());
                                CallEvents.CallConnectedEvent event = new CallEvents.CallConnectedEvent(mCurrentCall);
                                if (ext.contains("cid")) {
                                    mCurrentCall.setCallType(SipPhoneCall.SIP_CALL);
                                    String callId = getExtValue(ext, ",", "cid");
                                    String cdrId = getExtValue(ext, ",", "cdrid");
                                    String callTypeTag = getExtValue(ext, ",", "calltypetag");
                                    mCurrentCall.setCallId(callId);
                                    mCurrentCall.setYjhs("CT_TAG_YJHS".equals(callTypeTag));
                                    mCurrentCall.setCdrId(cdrId);
                                    event.setExtInfo("cid", callId);
                                }
                                if (ext.contains("meet")) {
                                    mCurrentCall.setCallType(SipPhoneCall.SIP_CONF);
                                    String callTypeValue = getExtValue(ext, ",", "meet");
                                    event.setExtInfo("meet", callTypeValue);
                                }
                                JMVoIPToolkit.instance().postEvent(event);
                            }
                        } else {
                            onCallConnected(cid);
                        }
                    }
                });
            }

            // 挂机
            @Override
            public void onCallEnd(final int cid) {
                // A call ending without any recorded action counts as missed; actions set earlier,
                // such as cancel or answer, are kept.
                Log.d(TAG, "onCallEnd cid: " + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            Log.i(TAG, "onCallEnd, post CallDisconnectedEvent");
                            if (mCurrentCall.getCallAction() == null) {
                                mCurrentCall.setCallAction(CallAction.TYPE_CALL_MISS);
                            }
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.DISCONNECTED);
                            handleCallEnd(event);
                        }
                    }
                });
            }

            @Override
            public void onCallDisconnect(final int cid, final int code) {
                // Same as onCallEnd, but the native disconnect code is carried in the event.
                Log.d(TAG, "onCallDisconnect cid: " + cid + ", code: " + code);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            if (mCurrentCall.getCallAction() == null) {
                                mCurrentCall.setCallAction(CallAction.TYPE_CALL_MISS);
                            }
                            Log.i(TAG, "onCallDisconnect, post CallDisconnectedEvent, code:[" + code + "].");
                            CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.DISCONNECTED, code, "");
                            handleCallEnd(event);
                        }
                    }
                });
            }

            @Override
            public void onAnswerFail(final int cid, final int code) {
                // Posts an answer failure event only; the call stays current and no cleanup runs.
                Log.e(TAG, "onAnswerFail, cid:" + cid + ", code:" + code);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            Log.i(TAG, "onAnswerFail, post AnswerFailEvent");
                            CallEvents.AnswerFailEvent event = new CallEvents.AnswerFailEvent(mCurrentCall, code);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            @Override
            public void onHangup(final int cid) {
                // Posts a hangup event and turns preview off, but leaves mCurrentCall in place;
                // the record is cleared only by a path that reaches handleCallEnd.
                Log.i(TAG, "onHangup, cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            Log.i(TAG, "onHangup, post HangupEvent");
                            CallEvents.HangupEvent event = new CallEvents.HangupEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                            setPreviewMode(false);
                        }
                    }
                });
            }

            // 保持
            @Override
            public void onHolding(final int cid) {
                // If focus returned while the hold was in flight (wait_to_unhold), the call is
                // unheld at once and the state goes back to normal; otherwise the state records
                // that the hold took effect. HoldingEvent is posted in both cases.
                Log.i(TAG, "onHolding, cid:" + cid);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            if (mHoldState == HoldState.wait_to_unhold) {
                                unholdCall();
                                mHoldState = HoldState.normal;
                            } else {
                                mHoldState = HoldState.hold;
                            }
                            Log.i(TAG, "onHolding, post HoldingEvent");
                            CallEvents.HoldingEvent event = new CallEvents.HoldingEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                        }
                    }
                });
            }

            // 挂机失败
            @Override
            public void onHangupFail(final int cid, final int code) {
                // Resets the call to IDLE, posts the failure and clears mCurrentCall directly,
                // without the speaker, preview, recorder and video cleanup of handleCallEnd.
                Log.i(TAG, "onHangupFail, cid:" + cid + ", code:" + code);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setCallState(CallState.IDLE);
                            Log.i(TAG, "onHangupFail, post onHangupFail.");
                            CallEvents.HangupFailEvent event = new CallEvents.HangupFailEvent(mCurrentCall);
                            JMVoIPToolkit.instance().postEvent(event);
                            mCurrentCall = null;
                        }
                    }
                });
            }

            // 视频
            @Override
            public void onRemoteVideo(final int cid, final int videoID, final int open, final int w, final int h) {
                // Each video callback gets start or stop (open nonzero means start) followed by
                // the new size, whatever the cid; the call's video state changes only for a
                // matching cid.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onRemoteVideo, videoID:" + videoID + " on:" + open);
                        for (IVideoCallback callback : mVideoCallbacks) {
                            if (open != 0) {
                                callback.onRemoteVideoStart();
                            } else {
                                callback.onRemoteVideoStop();
                            }
                            callback.onVideoSizeChanged(w, h);
                        }
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setVideoState(open != 0 ? VideoState.VIDEO_START : VideoState.VIDEO_STOP);
                        }
                    }
                });
            }

            @Override
            public void onRemoteSlides(final int cid, final int videoID, final int open, final int w, final int h) {
                // Same flow as remote video, but for slides, updating the call's shared video
                // state.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onRemoteVideo, videoID:" + videoID + " on:" + open);
                        for (IVideoCallback callback : mVideoCallbacks) {
                            if (open != 0) {
                                callback.onRemoteSlidesStart();
                            } else {
                                callback.onRemoteSlidesStop();
                            }
                            callback.onVideoSizeChanged(w, h);
                        }
                        if (mCurrentCall != null && mCurrentCall.getCid() == cid) {
                            mCurrentCall.setSharedVideoState(open != 0 ? SharedVideoState.SLIDES_START : SharedVideoState.SLIDES_STOP);
                        }
                    }
                });
            }

            @Override
            public void onVideoSendFail(final int cid, final int errorCode) {
                // Forwards the cid and error code to every video callback without checking the
                // current call.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (IVideoCallback callback : mVideoCallbacks) {
                            callback.onVideoSendFailed(cid, errorCode);
                        }
                    }
                });
            }

            @Override
            public void onNetworkError(final int streamType) {
                // Wraps the stream type in a NetworkErrorEvent on the main thread.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onNetworkError, stream type:" + streamType);
                        NetworkErrorEvent event = new NetworkErrorEvent();
                        event.setStreamType(streamType);
                        JMVoIPToolkit.instance().postEvent(event);
                    }
                });
            }
        });
    }

    /**
     * Returns true when the call was rejected. A record is built only when none exists, with From
     * as the remote number and To as the local one. An active cellular call rejects with reason 4
     * first. A second incoming call while one exists fails the cid check and is rejected with
     * reason 3, keeping the first record. The hold state is reset on each call.
     */
    private boolean handleIncomingCall(int cid) {
        boolean rejected = true;
        String callRemoteNum = getCallNum(getRemoteTel(cid));
        String callLocalNum = getCallNum(getLocalTel(cid));
        String callPaiNum = getCallNum(getPai(cid));
        mHoldState = HoldState.normal;
        Log.d(TAG, "callLocalNum:" + callLocalNum + ", callRemoteNum:" + callRemoteNum);

        if (mCurrentCall == null) {
            mCurrentCall = new SipPhoneCall(cid);
            mCurrentCall.setCallState(CallState.INCOMING);
            mCurrentCall.setFrStr(callRemoteNum);
            mCurrentCall.setToStr(callLocalNum);
            mCurrentCall.setPai(callPaiNum);
            mCurrentCall.setCallDirection(SipPhoneCall.CALLIN);
            mCurrentCall.setStartTime(System.currentTimeMillis());
            mCurrentCall.setStartRingTime(System.currentTimeMillis());
            CallNumber callNumber = new CallNumber();
            callNumber.setCallNumber(callRemoteNum);
            callNumber.setUserName(callRemoteNum);
            mCurrentCall.setCallNumberExtInfo(callNumber);
        }
        if (isGsmCallTalking() == true) {
            //reject sip call onGoing.
            Log.i(TAG, "isGSMInCall rejectCall incoming call");
            rejectCall(cid, 4);
        } else if (mCurrentCall.getCid() != cid) {
            Log.i(TAG, "rejectCall other incoming call mCurrentCall.getCid " + mCurrentCall.getCid() + " cid " + cid);
            rejectCall(cid, 3);
        } else {
            rejected = false;
        }
        return rejected;
    }

    /**
     * The event's call gets its end time and IDLE state and the event is posted while mCurrentCall
     * is still set. After that the record is released and cleared. Because mCurrentCall is null by
     * the time showRemoteSlides and stopLocalVideo run, they tear down local video objects without
     * sending native stop requests for the call. Remote proxies are dropped from the map without
     * releasing their views.
     */
    private void handleCallEnd(CallEvents.CallBaseEvent event) {
        setSpeakerMode(false);
        if (event.getCall() != null) {
            event.getCall().setEndTime(System.currentTimeMillis());
            event.getCall().setCallState(CallState.IDLE);
        }
        JMVoIPToolkit.instance().postEvent(event);
        setPreviewMode(false);
        if (mCurrentCall != null && mCurrentCall.getRecorder() != null) {
            mCurrentCall.getRecorder().release(true);
        }
        mCurrentCall = null;
        this.remoteProxyRenderMap.clear();
        showRemoteSlides(0, false, null);
        this.stopLocalVideo();
    }

    /**
     * separator is a regular expression to String.split. The first item containing key as a
     * substring wins, and the text between its first and second "=" is returned. For
     * "meet=12,cid=ab" with key "cid" the result is "ab". Empty input, no matching item, or an
     * item without a value after "=" all return "".
     */
    private String getExtValue(String ext, String separator, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(ext)) {
            return "";
        }

        String jeArray[] = ext.split(separator);
        if (jeArray == null || jeArray.length == 0) {
            return "";
        }
        for (String item : jeArray) {
            if (item.contains(key)) {
                String[] data = item.split("=");
                if (data.length > 1) {
                    return data[1];
                }
            }
        }
        return "";
    }

    public boolean isSipAccountOnline() {
        return mIsSipAccountOnLine;
    }

    /**
     * Asks the native phone, so initialize must have run.
     */
    public boolean isAccAdded() {
        return mNativeSipPhone.isAccAdded();
    }

    /**
     * Busy means any call record exists, including one that is still ringing or dialling.
     */
    public boolean isBusy() {
        return mCurrentCall != null;
    }

    /**
     * Any state other than idle, ringing or off-hook included, counts as in a call; any exception
     * while reading the state is swallowed and reported as no call.
     */
    public boolean isGsmCallTalking() {
        boolean isInCall = false;
        try {
            int state = mTelephony.getCallState();
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                isInCall = true;
            }
        } catch (Exception ex) {

        }
        return isInCall;
    }

    /**
     * A ringing or off-hook cellular call gives 1; otherwise the state is read again and anything
     * but ringing or off-hook gives 2, which is the usual result when the first check was false.
     * Holds are only sent for reason 1, and onLostAudioFocus also uses this value as its reject
     * reason.
     */
    private int getHoldReason() {
        int holdReason = 1;
        if (!isGsmCallTalking()) {
            int callState = TelephonyManager.CALL_STATE_IDLE;
            try {
                callState = mTelephony.getCallState();
            } catch (Exception ex) {
                Log.e(TAG, "getCallState failed");
            }
            if (callState != TelephonyManager.CALL_STATE_RINGING && callState != TelephonyManager.CALL_STATE_OFFHOOK) {
                holdReason = 2;
            }
        }
        return holdReason;
    }

    /**
     * Hangs up the current call in native code and clears the record without handleCallEnd, so no
     * disconnect event comes from here and later end callbacks find no matching call.
     */
    public void onLogOut() {
        Log.d(TAG, "onLogOut");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
                    hangupCall(mCurrentCall.getCid());
                    mCurrentCall = null;
                }
            }
        });
    }

    /**
     * Callbacks in this list are called on the main thread by the remote video, slides, send
     * failure and camera error handlers; the same callback can be added twice.
     */
    public void addVideoCallback(IVideoCallback callback) {
        if (callback != null) {
            Log.i(TAG, "addVideoCallback ## " + callback.getClassName());
        }
        mVideoCallbacks.add(callback);
    }

    public void removeVideoCallback(IVideoCallback callback) {
        if (callback != null) {
            Log.i(TAG, "removeVideoCallback ## " + callback.getClassName());
        }
        mVideoCallbacks.remove(callback);
    }

    /**
     * Callbacks here get preWork when registration code 498 arrives with expire 1, and preAccept
     * right before a call is answered.
     */
    public void addPreWorkCallback(IPreWorkCallback callback) {
        if (callback != null) {
            Log.i(TAG, "addVideoCallback ## " + callback.getClassName());
        }
        mPreWorkCallbacks.add(callback);
    }

    public void removePreWorkCallback(IPreWorkCallback callback) {
        if (callback != null) {
            Log.i(TAG, "removeVideoCallback ## " + callback.getClassName());
        }
        mPreWorkCallbacks.remove(callback);
    }

    //需要在通话建立后调用
    public boolean reInitMediaStreamChannel(int type) {
        // Requires a CONFIRMED call with a valid cid and an online account; otherwise it logs and
        // returns false without calling native code. type is passed through unchanged.
        boolean result = false;
        if (mCurrentCall == null || mCurrentCall.getCid() == -1 || mCurrentCall.getCallState() != CallState.CONFIRMED) {
            Log.e(TAG, "reInitMediaStreamChannel:no active call");
        } else if (!this.isSipAccountOnline()) {
            Log.e(TAG, "reInitMediaStreamChannel:sip is offline");
        } else {
            Log.i(TAG, "reinitMediaStreamChannel cid:" + mCurrentCall.getCid() + ", type:" + type);
            mNativeSipPhone.reinitMediaChannel(mCurrentCall.getCid(), type);
            result = true;
        }
        return result;
    }

    /**
     * Wraps the URI in a CallNumber with no header.
     */
    public boolean makeCall(String uri) {
        CallNumber callNumber = new CallNumber();
        callNumber.setCallNumber(uri);
        return makeCall(callNumber);
    }

    public boolean makeCall(CallNumber calleeNumber) {
        return makeCallWithHeader(calleeNumber, "", "");
    }

    /**
     * The native layer returns the new cid, negative on failure. On success a new record replaces
     * mCurrentCall and the hold state is reset. From is the local number and To the remote one,
     * the reverse of incoming calls. makeCall passes empty header name and value.
     */
    public boolean makeCallWithHeader(CallNumber calleeNumber, String headerName, String headerValue) {
        boolean result = false;
        if (calleeNumber != null) {
            Log.i(TAG, "makeCall calleeNumber:" + calleeNumber);
            int cid = mNativeSipPhone.makeCall(calleeNumber.getCallNumber(), headerName, headerValue);
            if (cid >= 0) {
                mHoldState = HoldState.normal;
                String callRemoteNum = getCallNum(getRemoteTel(cid));
                String callLocalNum = getCallNum(getLocalTel(cid));
                String callPaiNum = getCallNum(getPai(cid));
                mCurrentCall = new SipPhoneCall(cid);
                mCurrentCall.setFrStr(callLocalNum);
                mCurrentCall.setToStr(callRemoteNum);
                mCurrentCall.setPai(callPaiNum);
                mCurrentCall.setCallState(CallState.CALLING);
                mCurrentCall.setCallDirection(SipPhoneCall.CALLOUT);
                mCurrentCall.setStartTime(System.currentTimeMillis());
                mCurrentCall.setCallNumberExtInfo(calleeNumber);
                Log.i(TAG, "start time:" + mCurrentCall.getStartTime());
                mCurrentCall.setCallNumber(calleeNumber);
                result = true;
            }
        }
        return result;
    }

    /**
     * Pre-accept callbacks run on this thread before the native answer; the connection itself is
     * reported later through onCallConnected.
     */
    private boolean answerCall(int cid) {
        Log.i(TAG, "answerCall, cid: " + cid);
        if (!mPreWorkCallbacks.isEmpty()) {
            for (IPreWorkCallback callback : mPreWorkCallbacks) {
                callback.preAccept();
            }
        }
        return mNativeSipPhone.answerCall(cid);
    }

    /**
     * Returns false without a current call or with cid -1.
     */
    public boolean answerCall() {
        boolean result;
        if (mCurrentCall == null || mCurrentCall.getCid() == -1) {
            Log.i(TAG, "answerCall failed, no active call");
            result = false;
        } else {
            result = answerCall(mCurrentCall.getCid());
        }
        return result;
    }

    /**
     * Reasons used internally are 3 for a second incoming call and 4 during a cellular call;
     * public callers pass their own.
     */
    private boolean rejectCall(int cid, int rejectReason) {
        Log.i(TAG, "rejectCall, cid: " + cid + " reason: " + rejectReason);
        return mNativeSipPhone.rejectCall(cid, rejectReason);
    }

    public boolean rejectCall(int rejectReason) {
        Log.i(TAG, "rejectCall, reason: " + rejectReason);
        boolean result;
        if (mCurrentCall == null || mCurrentCall.getCid() == -1) {
            result = false;
        } else {
            result = rejectCall(mCurrentCall.getCid(), rejectReason);
        }
        return result;
    }

    /**
     * Only sends the request; the confirmation comes back through onHolding, which updates
     * mHoldState.
     */
    public boolean holdCallWithReason(int reason) {
        Log.i(TAG, "holdCallWithReason, reason: " + reason);
        boolean result;
        if (mCurrentCall == null || mCurrentCall.getCid() == -1) {
            result = false;
        } else {
            result = mNativeSipPhone.holdCallWithReason(mCurrentCall.getCid(), reason);
        }
        return result;
    }

    boolean unholdCall(int cid) {
        return mNativeSipPhone.unholdCall(cid);
    }

    /**
     * Returns false when there is no current call; otherwise returns the native result.
     */
    boolean unholdCall() {
        boolean result;
        if (mCurrentCall == null || mCurrentCall.getCid() == -1) {
            result = false;
        } else {
            result = unholdCall(mCurrentCall.getCid());
        }
        return result;
    }

    private boolean hangupCall(int cid) {
        return mNativeSipPhone.hangupCall(cid);
    }

    /**
     * The event is built before the null check, so with no call it carries null and handleCallEnd
     * still posts it. An outgoing call still in CALLING, EARLY or CONNECTING is marked as
     * cancelled. Local cleanup runs at once whatever native returns, so later end callbacks find
     * no current call and are dropped. Returns the native result, or false with no call.
     */
    public boolean hangupCall() {
        Log.i(TAG, "hangupCall", new Exception("hangupCall stack"));
        boolean result = false;
        CallEvents.CallDisconnectedEvent event = new CallEvents.CallDisconnectedEvent(mCurrentCall, CallState.DISCONNECTED);
        if (mCurrentCall != null) {
            Log.d(TAG, "hangupCall callState: " + mCurrentCall.getCallState());
            if (mCurrentCall.getCallDirection() == SipPhoneCall.CALLOUT &&
                    (mCurrentCall.getCallState() == CallState.EARLY ||
                            mCurrentCall.getCallState() == CallState.CALLING ||
                            mCurrentCall.getCallState() == CallState.CONNECTING)) {
                mCurrentCall.setCallAction(CallAction.TYPE_CALL_CANCEL);
            }
            if (mCurrentCall.getCid() != -1) {
                result = hangupCall(mCurrentCall.getCid());
            }
        }
        Log.i(TAG, "hangupCall, callback ICallCallback.onCallDisconnected.");
        handleCallEnd(event);
        return result;
    }

    private String getRemoteTel(int cid) {
        return mNativeSipPhone.getRemoteTel(cid);
    }

    private String getPai(int cid) {
        return mNativeSipPhone.getPai(cid);
    }

    /**
     * Returns "" when there is no usable call.
     */
    public String getRemoteTel() {
        String tel = "";
        if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
            tel = getRemoteTel(mCurrentCall.getCid());
        }
        return tel;
    }

    private String getLocalTel(int cid) {
        return mNativeSipPhone.getLocalTel(cid);
    }

    // MIC 静音
    public void setMicMute(boolean mute) {
        // Mute sets the transmit level given to confAdjustTxLevel to 0.0 and unmute to 1.0; the
        // current call's recorder is told as well.
        Log.e(TAG, "setMicMute() false:" + mute);
        if (mute == true) {
            mNativeSipPhone.confAdjustTxLevel(0, 0.0f);
        } else {
            mNativeSipPhone.confAdjustTxLevel(0, 1.0f);
        }

        if (mCurrentCall != null && mCurrentCall.getRecorder() != null) {
            mCurrentCall.getRecorder().setMicMute(mute);
        }
    }

    // 扬声器静音
    public void setSpeakerMute(boolean mute) {
        // Same as mic mute but for the receive level; the recorder is not told.
        if (mute == true) {
            mNativeSipPhone.confAdjustRxLevel(0, 0.0f);
        } else {
            mNativeSipPhone.confAdjustRxLevel(0, 1.0f);
        }
    }

    /**
     * Letters are stripped before splitting on dots, so "v2.10.10" gives main 2 and sub 10, "3"
     * gives 3 and 0, and any third part is ignored. A part that still holds other characters makes
     * parseInt throw NumberFormatException. An empty or null string does nothing.
     */
    public void setCurrentEimServerVer(final String eimVer) {
        if (!TextUtils.isEmpty(eimVer)) {
            int mainVer = 0;
            int subVer = 0;
            String _eimVer = eimVer.replaceAll("[a-zA-Z]", "");
            String[] items = _eimVer.split("\\.");

            if (items.length >= 2) {
                mainVer = Integer.parseInt(items[0]);
                subVer = Integer.parseInt(items[1]);
            } else if (items.length >= 1) {
                mainVer = Integer.parseInt(items[0]);
            }
            Log.i(TAG, "setCurrentServerVer, mainVer: " + mainVer + ", subVer: " + subVer);
            mNativeSipPhone.setCurrentServerVer(mainVer, subVer);
        }
    }

    public void setCanReInvite(boolean canReInvite) {
        mNativeSipPhone.setCanSendReInvite(canReInvite);
    }

    private boolean sendDtmf(int cid, String num) {
        return mNativeSipPhone.sendDtmf(cid, num);
    }

    /**
     * Returns false without a usable call; otherwise returns the native result.
     */
    public boolean sendDtmf(String num) {
        boolean result = false;
        if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
            result = sendDtmf(mCurrentCall.getCid(), num);
        }
        return result;
    }

    /**
     * Returns 0 when there is no call, otherwise the native value for the current cid.
     */
    public int GetVoipNetQuality() {
        int voipNetQuality = 0;
        if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
            voipNetQuality = mNativeSipPhone.GetVoipNetQuality(mCurrentCall.getCid());
        }
        return voipNetQuality;
    }

    /**
     * handleCallEnd calls this with false at every call end, so speaker mode does not carry over
     * to the next call.
     */
    public boolean setSpeakerMode(boolean bSpeakerOn) {
        boolean result;
        Log.d(TAG, "audio setSpeakerMode: " + bSpeakerOn);
        result = mNativeSipPhone.setSpeakerOn(bSpeakerOn);
        return result;
    }

    public boolean isSpeakerMode() {
        return mNativeSipPhone.isSpeakerOn();
    }

    /**
     * The flag is only reported while a call exists; handleCallEnd and onHangup clear it.
     */
    public boolean isPreviewMode() {
        return mCurrentCall == null ? false : mPreviewMode;
    }

    public void setPreviewMode(boolean preview) {
        mPreviewMode = preview;
    }

    public SipPhoneCall getCurrentCall() {
        return mCurrentCall;
    }

    /**
     * Reports IDLE when there is no call record.
     */
    public CallState getCallState() {
        return mCurrentCall == null ? CallState.IDLE : mCurrentCall.getCallState();
    }

    /**
     * Returns the first capturer that is created successfully, trying every front camera before
     * any other; null means no camera could be opened.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, eventsHandler);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, eventsHandler);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    /**
     * Runs only while rootEglBase is null. It creates the root EGL base, installs it as the base
     * for every SurfaceViewRenderer, then creates local and remote EGL bases from renderEGLContext
     * and passes their contexts to native code. The bind and show methods call it freely because
     * later calls do nothing.
     */
    private void PrepareVideoEnv() {
        if (this.rootEglBase == null) {
            this.rootEglBase = EglBase.create();
            SurfaceViewRenderer.setBaseEgl(this.rootEglBase);

            if (localEglbase != null) {
                Logging.w(TAG, "Egl context already set.");
                localEglbase.release();
            }
            if (remoteEglbase != null) {
                Logging.w(TAG, "Egl context already set.");
                remoteEglbase.release();
            }

            this.localEglbase = EglBase.create(this.renderEGLContext);
            this.remoteEglbase = EglBase.create(this.renderEGLContext);
            this.local_egl_context = localEglbase.getEglBaseContext();
            this.remote_egl_context = remoteEglbase.getEglBaseContext();
            this.nativePrepareVideoEnv(this.local_egl_context, this.remote_egl_context);
        }
    }

    /**
     * Returns true at once; the native request runs on the main thread and is skipped if no call
     * exists by then.
     */
    public boolean ConfVideoConnect(final boolean on) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
                    mNativeSipPhone.ConfVideoConnect(mCurrentCall.getCid(), on);
                }
            }
        });
        return true;
    }

    /**
     * 用户可能多次重复调用这个函数,每次传入不同的renderer,我们只缓存renderer视频帧渲染代码
     * 但是对于video frame来说，我们不能重复multiplex，我们只能传递同一个video proxy renderer
     */
    public boolean replayLocalVideo(final SurfaceViewRenderer pipRenderer) {
        // Points an existing local proxy at a new view and reapplies the camera mirror without
        // touching capture; with no proxy only the scaling is set. pipRenderer must not be null.
        pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        if (this.localProxyRenderer != null) {
            this.localProxyRenderer.setTarget(pipRenderer);
            this.localProxyRenderer.setRender(pipRenderer);
            this.localProxyRenderer.setMirror(usingFrontCamera);
        }
        return true;
    }

    /**
     * Accepts the view and returns true without doing anything with it.
     */
    public boolean replayRemoteVideo(SurfaceViewRenderer pipRenderer) {
        return true;
    }

    // 视频码率设置
    public void setSendVideoBitRates(int max, int min) {
        // Stored only; sendLocalVideo passes them on when it next builds a capture pipeline.
        mVideoMaxBitRate = max;
        mVideoMinBitRate = min;
    }

    /**
     * Used only by the one-argument sendLocalVideo.
     */
    public void setLocalVideoSize(int width, int height) {
        this.mDefaultVideoWidth = width;
        this.mDefaultVideoHeight = height;
    }

    /**
     * Settings for the small video stream, passed with the main ones to JNI_setSendVideoParam.
     */
    public void setSmallVideoParams(int width, int height, int minBitRates, int maxBitRates) {
        this.mSmallVideoWidth = width;
        this.mSmallVideoHeight = height;
        this.mSmallVideoMinBitRate = minBitRates;
        this.mSmallVideoMaxBitRate = maxBitRates;
    }

    /**
     * Stops native sending for a live call, then stops and disposes the capturer and texture
     * helper and drops the observer. The local view and proxy are released last, so the next
     * sendLocalVideo builds everything anew. An interrupted stopCapture is rethrown as a
     * RuntimeException.
     */
    public boolean stopLocalVideo() {
        Log.i(TAG, "stopLocalVideo");
        if (this.mCurrentCall != null && this.mCurrentCall.getCid() != -1) {
            this.mNativeSipPhone.LocalVideoSend(this.mCurrentCall.getCid(), false, null);
        }

        if (this.mVideoCapturer != null) {
            try {
                this.mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            this.mVideoCapturer.dispose();
            this.mVideoCapturer = null;
        }

        if (this.mSurfaceTextureHelper != null) {
            this.mSurfaceTextureHelper.dispose();
            this.mSurfaceTextureHelper = null;
        }
        this.mCapturerObserver = null;
        if (this.localProxyRenderer != null) {
            SurfaceViewRenderer localRender = this.localProxyRenderer.getRender();
            if (localRender != null) {
                localRender.release();
            }
            this.localProxyRenderer = null;
        }
        return true;
    }

    /**
     * Compares views by identity in this order: local proxy, slides proxy, then remote proxies,
     * and unbinds only the first match; a null or unknown view does nothing.
     */
    public void unbindVideoView(SurfaceViewRenderer videoView) {
        if (videoView == null) {
            return;
        }
        if (this.localProxyRenderer != null && this.localProxyRenderer.getRender() == videoView) {
            this.unbindLocalVideoView();
            return;
        }
        if (this.slidesProxyRenderer != null && this.slidesProxyRenderer.getRender() == videoView) {
            this.unbindSlidesVideoView();
            return;
        }
        for (Map.Entry<Integer, ProxyRenderer> entry : this.remoteProxyRenderMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getRender() == videoView) {
                this.unbindVideoView(entry.getKey().intValue());
                return;
            }
        }
    }

    /**
     * The proxy stays registered with native code, so frames keep arriving and are dropped while
     * its target is null; the name and id are reset so logs show it as unbound.
     */
    public void unbindLocalVideoView() {
        if (this.localProxyRenderer != null) {
            Log.e(TAG, "unbindLocalVideoView:videoId:" + this.localProxyRenderer.getRender());
            if (this.localProxyRenderer.getRender() != null) {
                this.localProxyRenderer.getRender().release();
                this.localProxyRenderer.setRender(null);
                this.localProxyRenderer.setTarget(null);
            }
            this.localProxyRenderer.setName("localVideoView");
            this.localProxyRenderer.setVideoId(0);
        } else {
            Log.e(TAG, "localProxyRenderer is null");
        }
    }

    /**
     * Same as the local unbind, for the slides proxy; its name becomes "remoteVideoView".
     */
    public void unbindSlidesVideoView() {
        Log.e(TAG, "unbindSlidesVideoView()");
        if (this.slidesProxyRenderer != null) {
            Log.e(TAG, "remoteProxyRenderer:videoId:" + this.slidesProxyRenderer.getRender());

            if (this.slidesProxyRenderer.getRender() != null) {
                this.slidesProxyRenderer.getRender().release();
                this.slidesProxyRenderer.setRender(null);
                this.slidesProxyRenderer.setTarget(null);
            }
            this.slidesProxyRenderer.setName("remoteVideoView");
            this.slidesProxyRenderer.setVideoId(0);
        } else {
            Log.e(TAG, "remoteProxyRenderer is null");
        }
    }

    /**
     * An existing proxy has its old view released; a first call creates the proxy with id 6666 and
     * resets the mirror to the front camera. A non-null view is released and set up before being
     * attached. A null view leaves the proxy dropping frames.
     */
    public void bindLocalVideoView(SurfaceViewRenderer videoView) {
        if (this.localProxyRenderer != null) {
            if (this.localProxyRenderer.getRender() != null) {
                Log.i(TAG, "bindLocalVideoView pip:" + this.localProxyRenderer.getRender().toString());
                this.localProxyRenderer.getRender().release();
            } else {
                Log.i(TAG, "bindLocalVideoView localProxy is present but render is null");
            }
        } else {
            this.localProxyRenderer = new ProxyRenderer();
            this.localProxyRenderer.setName("localVideoView");
            this.localProxyRenderer.setVideoId(6666);
            usingFrontCamera = true;
        }

        if (videoView != null) {
            PrepareVideoEnv();
            videoView.release();
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            videoView.setMirror(usingFrontCamera);
        }

        localProxyRenderer.setTarget(videoView);
        localProxyRenderer.setRender(videoView);
    }

    /**
     * videoView must not be null. The first call creates the proxy with id 8888; later calls
     * release the previous view before retargeting.
     */
    public void bindSlidesVideoView(SurfaceViewRenderer videoView) {
        if (this.slidesProxyRenderer != null) {
            if (this.slidesProxyRenderer.getRender() != null) {
                Log.i(TAG, "bindSlidesVideoView pip:" + this.slidesProxyRenderer.getRender().toString());
                this.slidesProxyRenderer.getRender().release();
            } else {
                Log.i(TAG, "bindSlidesVideoView render is null");
            }
        } else {
            this.slidesProxyRenderer = new ProxyRenderer();
            this.slidesProxyRenderer.setName("slidesVideoView");
            this.slidesProxyRenderer.setVideoId(8888);
        }

        PrepareVideoEnv();
        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        slidesProxyRenderer.setTarget(videoView);
        slidesProxyRenderer.setRender(videoView);
    }

    /**
     * The map entry is kept, so bindVideoView or showRemoteVideo can reattach a view for the same
     * id later.
     */
    public void unbindVideoView(int ssrc) {
        ProxyRenderer proxy = this.remoteProxyRenderMap.get(ssrc);
        if (proxy != null) {
            Log.e(TAG, "unbindVideoView:videoId:" + proxy.getRender());

            if (proxy.getRender() != null) {
                proxy.getRender().release();
                proxy.setRender(null);
                proxy.setTarget(null);
            }
            proxy.setName("fakeRender");
            proxy.setVideoId(0);
        } else {
            Log.e(TAG, "unbindVideoView:not found:" + ssrc);
        }
    }

    /**
     * Only ids already registered by showRemoteVideo can be bound; the previous view is released
     * and the new one, which must not be null, is reset before use.
     */
    public void bindVideoView(int videoId, SurfaceViewRenderer videoView) {
        ProxyRenderer proxyRender = this.remoteProxyRenderMap.get(videoId);
        if (proxyRender == null) {
            Log.e(TAG, "bindVideoView video with ssrc is not avaliable:" + videoId);
        } else {
            Log.i(TAG, "bindVideoView rebind view with ssrc:" + videoId + ", " + "old render:" + proxyRender.getRender() + ", new render:" + videoView);

            if (proxyRender.getRender() != null) {
                proxyRender.getRender().release();
            }

            proxyRender.setName(videoView.toString());
            proxyRender.setVideoId(videoId);
            proxyRender.setTarget(videoView);
            proxyRender.setRender(videoView);
            PrepareVideoEnv();
            videoView.release();
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
    }

    /**
     * The view is bound on every call, but the capture pipeline is built only when none exists, so
     * repeated calls just move the preview and ignore new size and frame rate. Native sending
     * starts only from onFirstFrameAvailable. Returns false only when no camera capturer could be
     * created, after undoing the partial setup.
     */
    public boolean sendLocalVideo(final SurfaceViewRenderer pipRenderer, int videoWidth, int videoHeight, int videoFrameRate) {
        Log.i(TAG, "sendLocalVideo:" + pipRenderer, new Exception(""));
        PrepareVideoEnv();
        bindLocalVideoView(pipRenderer);
        if (this.mCapturerObserver == null) {
            // Camera events arrive on the capturer's thread; the ones that touch callbacks or
            // native state move to the main thread.
            CameraVideoCapturer.CameraEventsHandler deviceEventHandler = new CameraVideoCapturer.CameraEventsHandler() {
                @Override
                public void onCameraError(final String errorDescription) {
                    Log.e(TAG, "onCameraError: " + errorDescription);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mVideoCallbacks != null) {
                                for (IVideoCallback callback : mVideoCallbacks) {
                                    callback.onOpenCameraFailed(errorDescription);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onCameraDisconnected() {
                    Log.e(TAG, "onCameraDisconnected");
                }

                @Override
                public void onCameraFreezed(String errorDescription) {
                    Log.e(TAG, "onCameraFreezed: " + errorDescription);
                }

                @Override
                public void onCameraOpening(String cameraName) {
                    Log.i(TAG, "onCameraOpening: " + cameraName);
                }

                @Override
                public void onFirstFrameAvailable() {
                    Log.i(TAG, "onFirstFrameAvailable");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
                                mNativeSipPhone.LocalVideoSend(mCurrentCall.getCid(), true, null);
                            }
                        }
                    });
                }

                @Override
                public void onCameraClosed() {
                    Log.w(TAG, "onCameraClosed");
                }
            };

            // The observer starts with the current camera side and the view, and it receives each
            // captured frame and rotates it before passing it to native code.
            this.mCapturerObserver = new GzbCapturerObserver();
            this.mCapturerObserver.setRender(pipRenderer);
            this.mCapturerObserver.setFrontCamera(usingFrontCamera);

            this.mSurfaceTextureHelper = SurfaceTextureHelper.create("SurfaceTextureHelper test", null);
            // Prefers front cameras, as createCameraCapturer tries them first.
            this.mVideoCapturer = createCameraCapturer(new Camera1Enumerator(false), deviceEventHandler);
            if (this.mVideoCapturer == null) {
                Log.e(TAG, "no camera capturer available");
                this.mSurfaceTextureHelper.dispose();
                this.mSurfaceTextureHelper = null;
                this.mCapturerObserver = null;
                return false;
            }
            // The capturer must be initialised with the helper, context and observer before native
            // preparation and startCapture; the local proxy given to native code is the one bound
            // just above.
            this.mVideoCapturer.initialize(this.mSurfaceTextureHelper, mContext, mCapturerObserver);
            this.nativePrepareForVideoSend(this.mVideoCapturer, this.mCapturerObserver, this.localProxyRenderer);

            // Argument order: main min and max bit rate, requested width, height and frame rate,
            // then small width, height, min and max bit rate.
            NativeSipPhone.JNI_setSendVideoParam(mVideoMinBitRate, mVideoMaxBitRate, videoWidth, videoHeight, videoFrameRate, mSmallVideoWidth, mSmallVideoHeight, mSmallVideoMinBitRate, mSmallVideoMaxBitRate);
            this.mVideoCapturer.startCapture(videoWidth, videoHeight, videoFrameRate);
        }
        return true;
    }

    /**
     * Uses the stored default size and 30 frames per second.
     */
    public boolean sendLocalVideo(SurfaceViewRenderer pipRenderer) {
        return sendLocalVideo(pipRenderer, mDefaultVideoWidth, mDefaultVideoHeight, 30);
    }

    /**
     * True from capture setup until stopLocalVideo, or until a sendLocalVideo call finds no
     * camera.
     */
    public boolean isLocalVideoSending() {
        return (this.mCapturerObserver != null);
    }

    public boolean isRemoteVideoSending() {
        return this.remoteProxyRenderMap.size() > 0;
    }

    public boolean isRemoteVideoSending(int videoID) {
        return this.remoteProxyRenderMap.containsKey(videoID);
    }

    public boolean isSlidesVideoSending() {
        return this.slidesProxyRenderer != null;
    }

    /**
     * Reads the current call's cid, so a call must exist. It passes -1 as the video id with show
     * false, then releases every remote view and empties the map.
     */
    public void stopAllRemoteVideos() {
        Log.i(TAG, "stopAllRemoteVideos");
        mNativeSipPhone.RemoteVideoShow(mCurrentCall.getCid(), -1, false, null);
        for (ProxyRenderer render : this.remoteProxyRenderMap.values()) {
            if (render.getRender() != null) {
                render.getRender().release();
            }
        }
        this.remoteProxyRenderMap.clear();
    }

    /**
     * Returns true at once; the work runs on the main thread. To show, a call must exist and
     * remoteView must not be null. The first time for an id, a proxy is created, registered with
     * native code and the stream requested; later calls only release the old view and retarget. To
     * hide, the native stop is sent only for a known id during a call, then the map entry is
     * removed and the given view released.
     */
    public boolean showRemoteVideo(final int videoId, final boolean show, final SurfaceViewRenderer remoteView) {
        String viewString = remoteView == null ? "null" : remoteView.toString();
        Log.i(TAG, "showRemoteVideo, videoId: " + videoId + ", show: " + show + ", remoteView:" + viewString);
        final String viewString_ = viewString;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ProxyRenderer proxyView = remoteProxyRenderMap.get(videoId);
                if (show) {
                    if (mCurrentCall == null || mCurrentCall.getCid() == -1) {
                        Log.e(TAG, "showRemoteVideo:THE CALL IS NOT CONFIRMED");
                        return;
                    }
                    PrepareVideoEnv();
                    if (proxyView != null) {
                        Log.e(TAG, "showRemoteVideo:THE VIDEO WAS SET TO PROXY RENDER BEFORE:" + videoId + ", render:" + proxyView.getRender());
                        if (proxyView.getRender() != null) {
                            proxyView.getRender().release();
                        }
                    } else {
                        proxyView = new ProxyRenderer();
                        remoteProxyRenderMap.put(videoId, proxyView);
                        nativeSetRemoteRenderer(videoId, proxyView);
                        Log.i(TAG, "RemoteVideoShow ssrc:" + videoId + ", show:" + show + ", view:" + viewString_);
                        mNativeSipPhone.RemoteVideoShow(mCurrentCall.getCid(), videoId, show, null);
                    }
                    proxyView.setName("remoteVideoView:" + viewString_);
                    proxyView.setVideoId(videoId);
                    proxyView.setTarget(remoteView);
                    proxyView.setRender(remoteView);
                    remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                }

                if (!show) {
                    if (proxyView != null) {
                        if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
                            Log.i(TAG, "RemoteVideoShow ssrc:" + videoId + ", show:" + show + ", view:" + viewString_);
                            mNativeSipPhone.RemoteVideoShow(mCurrentCall.getCid(), videoId, show, null);
                        }
                        if (proxyView.getRender() != null) {
                            proxyView.getRender().release();
                        }
                    }
                    remoteProxyRenderMap.remove(videoId);
                    if (remoteView != null) {
                        remoteView.release();
                    }
                }
            }
        });

        return true;
    }

    /**
     * Whether slides were already showing is read before any change. Show binds the view every
     * time, but registers the native renderer and sends RemoteSlidesShow only the first time. Hide
     * drops the proxy and releases the given view, and the native stop is sent only if slides were
     * showing and a call exists. Returns true at once.
     */
    public boolean showRemoteSlides(final int videoId, final boolean show, final SurfaceViewRenderer remoteView) {
        Log.i(TAG, "showRemoteSlides, videoId: " + videoId + ", show: " + show + ", removeView:" + remoteView);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                boolean isAlreadySending = isSlidesVideoSending();
                if (show) {
                    bindSlidesVideoView(remoteView);
                    if (isAlreadySending == true) {
                        return;
                    } else {
                        nativeSetRemoteSlidesRenderer(slidesProxyRenderer);
                    }
                } else {
                    slidesProxyRenderer = null;
                    if (remoteView != null) {
                        remoteView.release();
                    }
                    if (isAlreadySending == false) {
                        return;
                    }
                }
                if (mCurrentCall != null && mCurrentCall.getCid() != -1) {
                    mNativeSipPhone.RemoteSlidesShow(mCurrentCall.getCid(), videoId, show, null);
                }
            }
        });
        return true;
    }

    /**
     * Works only during a call with a running camera capturer and no switch in flight; returns
     * true once the switch is requested, not when it finishes. The done callback updates the
     * mirror of the local view and the observer's rotation side on the main thread, and an error
     * only clears the in-flight flag.
     */
    public boolean switchCamera() {
        boolean result = false;
        if (mCurrentCall != null && this.mVideoCapturer != null && !isSwitchingCamera) {
            if (this.mVideoCapturer instanceof CameraVideoCapturer) {
                Log.d(TAG, "Switch camera");
                CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) this.mVideoCapturer;
                isSwitchingCamera = true;
                cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(final boolean isFrontCamera) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                isSwitchingCamera = false;
                                usingFrontCamera = isFrontCamera;
                                if (localProxyRenderer != null) {
                                    localProxyRenderer.setMirror(usingFrontCamera);
                                }
                                if (mCapturerObserver != null) {
                                    mCapturerObserver.setFrontCamera(usingFrontCamera);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCameraSwitchError(String errorDescription) {
                        Log.e(TAG, "CAN NOT SWITCH CAMERA:" + errorDescription);
                        //error switching camera ,reset swithing flag
                        isSwitchingCamera = false;
                    }
                });
                result = true;
            } else {
                Log.d(TAG, "Will not switch camera, video caputurer is not a camera");
            }
        }
        return result;
    }

    public boolean isUsingFrontCamera() {
        return this.usingFrontCamera;
    }

    /**
     * The wired and Bluetooth headset notifications only log and change no state.
     */
    @Override
    public void onWiredHeadSetPlugin() {
        Log.i(TAG, "onWiredHeadSetPlugin");
    }

    @Override
    public void onWiredHeadSetPullOut() {
        Log.i(TAG, "onWiredHeadSetPullOut");
    }

    @Override
    public void onBtHeadSetConnected() {
    }

    @Override
    public void onBtHeadSetDisconnected() {
        Log.i(TAG, "onBtHeadSetDisconnected");
    }

    /**
     * Acts only on a real gain and a CONFIRMED call. A hold not yet sent (wait_to_hold) is
     * cancelled. A hold in flight (holding) becomes wait_to_unhold so onHolding unholds it on
     * arrival. A confirmed hold is unheld. Every case ends in normal except the in-flight one.
     */
    @Override
    public void onGainedAudioFocus() {
        Log.i(TAG, "onGainedAudioFocus");
        if (!mHasAudioFocus) {
            mHasAudioFocus = true;
            if (mCurrentCall != null) {
                CallState call_state = getCallState();
                if (call_state == CallState.CONFIRMED) {
                    if (mHoldState == HoldState.wait_to_hold) {
                        mHoldState = HoldState.normal;
                    } else if (mHoldState == HoldState.holding) {
                        mHoldState = HoldState.wait_to_unhold;
                    } else {
                        if (mHoldState == HoldState.hold) {
                            unholdCall();
                        }
                        mHoldState = HoldState.normal;
                    }
                }
            }
        }
    }

    /**
     * Marks a confirmed call wait_to_hold, then checks again 2.5 s later on the main thread. A
     * still-confirmed call is held only if still pending, online and reason 1; otherwise the
     * pending state is left for the registration handler. A call not yet confirmed, while focus is
     * still lost, is rejected if incoming, with native code told of the hangup when the reject
     * succeeds, or hung up if outgoing.
     */
    @Override
    public void onLostAudioFocus(boolean canDuck) {
        Log.w(TAG, "onLostAudioFocus");
        if (mHasAudioFocus) {
            mHasAudioFocus = false;
            CallState callState = getCallState();
            if (callState == CallState.CONFIRMED) {
                mHoldState = HoldState.wait_to_hold;
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentCall != null) {
                        int holdReason = getHoldReason();
                        CallState callState = getCallState();
                        if (callState == CallState.CONFIRMED) {
                            if (mHoldState == HoldState.wait_to_hold && isNetworkConnected(mContext) && holdReason == 1) {
                                holdCallWithReason(holdReason);
                                mHoldState = HoldState.holding;
                            }
                        } else {
                            if (!mHasAudioFocus) {
                                if (mCurrentCall.getCallDirection() == SipPhoneCall.CALLIN) {
                                    int cid = mCurrentCall.getCid();
                                    if (rejectCall(holdReason)) {
                                        NativeSipPhone.onHangup(cid);
                                    }
                                } else {
                                    Log.i(TAG, "hangupCall on LostAudioFocus");
                                    hangupCall();
                                }
                            }
                        }
                    }
                }
            }, 2500);
        }
    }

    /**
     * Runs at once when already on the main thread, so work from main-thread callers happens
     * before this method returns.
     */
    private void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    /**
     * A positive delay is always posted, even from the main thread; calls from other threads are
     * always queued in order on the main looper.
     */
    private void runOnMainThread(Runnable runnable, long delayMillis) {
        if (Looper.myLooper() == Looper.getMainLooper() && delayMillis <= 0) {
            runnable.run();
        } else {
            mMainHandler.postDelayed(runnable, delayMillis);
        }
    }

    private static String getCallNum(String uriStr) {
        String str = uriStr;
        String[] id = uriStr.split(":|@");
        if (id.length > 1) {
            str = id[1];
        } else {
            Log.d(TAG, "getCallNum, str: " + str);
        }
        return str;
    }

    /**
     * Reports false when the connectivity service or an active network is missing, and otherwise
     * uses that network's connected state.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
        }
        return isConnected;
    }

    /**
     * Receives the capturer, observer and local proxy built in sendLocalVideo.
     */
    private native void nativePrepareForVideoSend(VideoCapturer capturer, VideoCapturer.CapturerObserver capturerObserver, VideoRenderer.Callbacks renderer);

    /**
     * Receives the local and remote EGL contexts created once in PrepareVideoEnv.
     */
    private native void nativePrepareVideoEnv(EglBase.Context localEglBase, EglBase.Context remoteEglBase);

    /**
     * Registers a remote proxy for the given id the first time showRemoteVideo sees it.
     */
    private native void nativeSetRemoteRenderer(int ssrc, VideoRenderer.Callbacks remoteProxyRenderer);

    /**
     * Registers the slides proxy when slides are first shown.
     */
    private native void nativeSetRemoteSlidesRenderer(VideoRenderer.Callbacks slidesProxyRenderer);

    /**
     * Passes the path straight to the native phone, so initialize must have run.
     */
    public void setCloseCameraYuvPath(String path) {
        this.mNativeSipPhone.setCloseCamYuvPath(path);
    }

    /**
     * 记录GSM通话状态
     */
    class GsmBtReceiver extends BroadcastReceiver {
        public GsmBtReceiver() {
        }

        /**
         * Ringing and off-hook set the flag, idle clears it, and any other value leaves it
         * unchanged; isGsmCallTalking reads TelephonyManager directly instead of this flag.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "received a GSM call, intent is :" + intent.getAction());
            if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                String strPhoneState = intent.getStringExtra("state");
                Log.d(TAG, "GSM phone state: " + strPhoneState);
                if (strPhoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    mIsGSMCall = false;
                } else if (strPhoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    mIsGSMCall = true;
                } else if (strPhoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    mIsGSMCall = true;
                }
            }
        }
    }

    /**
     * A static nested class, so it holds no reference to the manager; the camera side and window
     * rotation are pushed in by the manager, and -1 means no window rotation has been set.
     */
    static class GzbCapturerObserver implements VideoCapturer.CapturerObserver {
        private boolean frontCamera;
        private SurfaceViewRenderer render;
        private int windowRotation = -1;

        public GzbCapturerObserver() {
        }

        public void setWindowRotation(int rotation) {
            this.windowRotation = rotation;
            Log.d(TAG, "setWindowRotation:" + rotation);
        }

        public void setFrontCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
        }

        public void setRender(SurfaceViewRenderer render) {
            this.render = render;
        }

        @Override
        public void onCapturerStarted(boolean success) {
            Log.d(TAG, "video onCapturerStarted");
        }

        @Override
        public void onCapturerStopped() {
            Log.d(TAG, "video onCapturerStopped");
        }

        // frontCamera rotation fix for video capture rotation
        // camera image aligned to upright manner when held NORMALLY
        // 1) device in portrait mode then back facing camera image rotate 90 degree
        // 2) device in portrait mode then front facing camera image rotate 270 degree
        @Override
        public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp) {
            // With a window rotation set, front camera frames use 270 plus that rotation, and back
            // camera frames use 90 plus 360 minus it, both mod 360. Window rotation 90 gives
            // (270+90)%360=0 for front and (90+270)%360=0 for back. With no rotation set, the
            // capturer's own rotation is used.
            int _rotation = windowRotation;
            int _windowRotation = windowRotation;
            if (_windowRotation != -1) {
                int cameraRotation = 270;
                if (!this.frontCamera) {
                    cameraRotation = 90;
                    _rotation = 360 - _windowRotation;
                }
                _rotation = (cameraRotation + _rotation) % 360;
            } else {
                _rotation = rotation;
            }
            if (this.render != null) {
                // The view receives both the capturer's rotation and the computed one, while
                // native code gets only the computed value.
                this.render.setRawRotation(rotation, _rotation);
            }
            nativeOnByteBufferFrameCaptured(data, data.length, width, height, _rotation, timestamp);
        }

        @Override
        public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {
            // Texture frames are only logged and never forwarded to native code.
            Log.d(TAG, "video captured: onTextureFrameCaptured.");
        }

        private native void nativeOnByteBufferFrameCaptured(byte[] data, int length, int width, int height, int rotation, long timeStamp);
    }

    /**
     * Stays registered with native code while views come and go, so frames reach whichever view is
     * currently the target.
     */
    private class ProxyRenderer implements VideoRenderer.Callbacks {
        private VideoRenderer.Callbacks target;
        private SurfaceViewRenderer render;
        private long videoId;
        private long lastLogTime;
        private String name = "default ProxyRenderer";

        /**
         * Synchronized with the setters, so a target swap cannot happen in the middle of a frame.
         * With no target the frame is handed back through renderFrameDone, and the drop is logged
         * at most once every 5 s.
         */
        @Override
        synchronized public void renderFrame(VideoRenderer.I420Frame frame) {
            if (this.target == null) {
                if (System.currentTimeMillis() - lastLogTime > 5000) {
                    lastLogTime = System.currentTimeMillis();
                    Logging.d(TAG, "Dropping frame in proxy because target is null, videoId:" + this.videoId);
                }
                VideoRenderer.renderFrameDone(frame);
            } else {
                this.target.renderFrame(frame);
            }
        }

        /**
         * videoId only appears in the dropped-frame log.
         */
        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        synchronized public void setName(String name) {
            this.name = name;
        }

        synchronized public void setTarget(VideoRenderer.Callbacks target) {
            this.target = target;
        }

        synchronized public void setRender(SurfaceViewRenderer render) {
            this.render = render;
        }

        public SurfaceViewRenderer getRender() {
            return this.render;
        }

        /**
         * Applies the mirror only to a view that is currently attached; a view attached later gets
         * its mirror from the bind or switch code.
         */
        synchronized public void setMirror(boolean mirror) {
            if (this.render != null) {
                this.render.setMirror(mirror);
            }
        }
    }
}
