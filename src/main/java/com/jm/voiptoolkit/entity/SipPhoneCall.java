/*
 * Holds the changing state of one SIP call or conference, identified by the integer cid given at
 * construction. That state covers the parties, direction and type flags, call, video and
 * shared-video states, mute and recording flags, timestamps and the attached party info. Callers
 * record four timestamps as the call moves on (start, ring start, connected, end), and the
 * duration getters derive their results from these, clamping negative values to zero. Each
 * instance creates its own AVRecorder, and the recording methods delegate to it. Audio and video
 * share that single recorder.
 */
package com.jm.voiptoolkit.entity;

import com.jm.voiptoolkit.recorder.AVRecorder;

public class SipPhoneCall {
    // 呼入呼出标识
    public static final int CALLIN = 0;
    public static final int CALLOUT = 1;

    /**
     * Values for mCallType. They reuse 0 and 1 just like the direction constants, so a raw int
     * alone cannot tell a type from a direction; pass the matching constant to each setter.
     */
    public static final int SIP_CALL = 0;
    public static final int SIP_CONF = 1;

    /**
     * Holds -1 only until the constructor assigns the given cid.
     */
    private int mCid = -1;
    private String mCallId;
    private String mFrStr;
    private String mToStr;
    private String mCdrId;
    private int mCallType = SIP_CALL;
    private int mCallDirection = CALLIN;
    /**
     * The call, video and shared-video states start at these initial values on a freshly created
     * call.
     */
    private CallState mCallState = CallState.IDLE;

    private VideoState mVideoState = VideoState.VIDEO_INIT;
    private SharedVideoState mSharedVideoState = SharedVideoState.SLIDES_INIT;
    private boolean mIsMuted = false;
    private boolean mIsRecording = false;

    private String mConfSerialNumber;

    /**
     * Created lazily by getCallNumberExtInfo. setCallNumber and setCallNumberExtInfo both write
     * this same field.
     */
    private CallNumber mCallNumberExtInfo;

    /**
     * The duration methods only subtract these timestamps from one another, so all four must come
     * from the same clock in the same unit. A value of 0 means "not recorded".
     */
    private long mStartTime;

    private long mStartRingTime;

    private long mConnectedTime;

    private long mEndTime;

    private CallAction mCallAction;

    private AVRecorder mAVRecorder;

    /**
     * 是否打开语基互译
     */
    private boolean mIsYjhs = false;

    /**
     * 自动开摄像头的时间
     */
    private long mAutoOpenMyVideoTime;

    public SipPhoneCall(int cid) {
        mCid = cid;
        // The recorder is created up front, one per call, so the record and stop methods never
        // dereference null.
        mAVRecorder = new AVRecorder();
    }

    public int getCid() {
        return mCid;
    }

    public void setCid(int cid) {
        this.mCid = cid;
    }

    public String getCallId() {
        return mCallId;
    }

    public void setCallId(String callId) {
        this.mCallId = callId;
    }

    public String getFrStr() {
        return mFrStr;
    }

    public void setFrStr(String frStr) {
        mFrStr = frStr;
    }

    public String getToStr() {
        return mToStr;
    }

    public void setToStr(String toStr) {
        mToStr = toStr;
    }

    private String mPai;

    public void setPai(String pai) {
        mPai = pai;
    }

    public String getPai() {
        return mPai;
    }

    public String getConfSerialNumber() {
        return mConfSerialNumber;
    }

    public void setConfSerialNumber(String confSerialNumber) {
        mConfSerialNumber = confSerialNumber;
    }

    public int getCallType() {
        return mCallType;
    }

    public void setCallType(int callType) {
        mCallType = callType;
    }

    public CallState getCallState() {
        return mCallState;
    }

    public void setCallState(CallState callState) {
        mCallState = callState;
    }

    public VideoState getVideoState() {
        return mVideoState;
    }

    public void setVideoState(VideoState videoState) {
        this.mVideoState = videoState;
    }

    public SharedVideoState getSharedVideoState() {
        return mSharedVideoState;
    }

    public void setSharedVideoState(SharedVideoState sharedVideoState) {
        this.mSharedVideoState = sharedVideoState;
    }

    public boolean isMuted() {
        return mIsMuted;
    }

    public void setMuted(boolean muted) {
        this.mIsMuted = muted;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setRecording(boolean recording) {
        this.mIsRecording = recording;
    }

    public boolean isYjhs() {
        return mIsYjhs;
    }

    public void setYjhs(boolean yjhs) {
        this.mIsYjhs = yjhs;
    }

    public String getCdrId() {
        return mCdrId;
    }

    public void setCdrId(String cdrId) {
        this.mCdrId = cdrId;
    }

    public void setCallNumber(CallNumber callNumber) {
        this.mCallNumberExtInfo = callNumber;
    }

    public int getCallDirection() {
        return mCallDirection;
    }

    public void setCallDirection(int callDirection) {
        mCallDirection = callDirection;
    }

    public CallNumber getCallNumberExtInfo() {
        // Because of the lazy creation, callers always get a non-null object, and edits made on it
        // stay attached to this call.
        if (mCallNumberExtInfo == null) {
            mCallNumberExtInfo = new CallNumber();
        }

        return mCallNumberExtInfo;
    }

    public void setCallNumberExtInfo(CallNumber callNumberExtInfo) {
        this.mCallNumberExtInfo = callNumberExtInfo;
    }

    public CallAction getCallAction() {
        return mCallAction;
    }

    public void setCallAction(CallAction callAction) {
        this.mCallAction = callAction;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getStartRingTime() {
        return mStartRingTime;
    }

    public void setStartRingTime(long startRingTime) {
        mStartRingTime = startRingTime;
    }

    public long getConnectedTime() {
        return mConnectedTime;
    }

    public void setConnectedTime(long connectedTime) {
        mConnectedTime = connectedTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    /**
     * Ring time runs from ring start to connect, falling back to call start when ring start is 0,
     * and is 0 when neither was set. For example, start 1000, ring 1200 and connected 5200 give
     * 4000, and with ring 0 the result is 4200. If the call never connected (connected 0), the
     * difference is negative and is clamped to 0.
     */
    public long getRingDuration() {
        long duration = 0;
        if (mStartRingTime > 0) {
            duration = mConnectedTime - mStartRingTime;
        } else if (mStartTime > 0) {
            duration = mConnectedTime - mStartTime;
        }

        duration = duration < 0 ? 0 : duration;
        return duration;
    }

    /**
     * Talk time runs from connect to end, and is 0 if the call never connected. For example,
     * connected 5200 and end 65200 give 60000. While end is still 0, the negative difference is
     * clamped to 0.
     */
    public long getCallDuration() {
        long duration = 0;

        if (mConnectedTime != 0) {
            duration = mEndTime - mConnectedTime;
            duration = duration < 0 ? 0 : duration;
        }

        return duration;
    }

    /**
     * Runs from start to end whether or not the call connected. Unlike the other two methods,
     * nothing checks for an unset start, so start 0 with end 65200 yields 65200.
     */
    public long getEntireCallDuration() {
        long duration = 0;

        duration = mEndTime - mStartTime;
        duration = duration < 0 ? 0 : duration;

        return duration;
    }

    /**
     * Passes on the recorder's own success result. mIsRecording is not changed here; callers set
     * it through setRecording.
     */
    public boolean startRecordAudio(String fileName, AVRecorder.OnRecordListener listener) {
        return mAVRecorder.startRecordAudio(fileName, listener);
    }

    public boolean startRecordVideo(String fileName, AVRecorder.IVideoProvider provider, AVRecorder.OnRecordListener listener) {
        return mAVRecorder.startRecordVideo(fileName, provider, listener);
    }

    /**
     * Both stop methods call the same stopRecord, so either one ends whatever the shared recorder
     * is currently recording, audio or video.
     */
    public void stopRecordAudio() {
        mAVRecorder.stopRecord();
    }

    public void stopRecordVideo() {
        mAVRecorder.stopRecord();
    }

    public AVRecorder getRecorder() {
        return mAVRecorder;
    }


    public long getAutoOpenMyVideoTime() {
        return mAutoOpenMyVideoTime;
    }

    public void setAutoOpenMyVideoTime(long autoOpenMyVideoTime) {
        this.mAutoOpenMyVideoTime = autoOpenMyVideoTime;
    }

    /**
     * A free slot for callers to attach their own object. Nothing in this class reads it.
     */
    private Object mUserData;

    public void setUserData(Object userData) {
        this.mUserData = userData;
    }

    public Object getUserData() {
        return mUserData;
    }

}
