/*
 * Groups the event objects raised over a call's life: incoming, outgoing, callee ringing,
 * connected, disconnected, answer failure, hangup, hangup failure and holding. Each event extends
 * CallBaseEvent, which carries the SipPhoneCall it concerns. Subclasses add only the data for
 * their moment, such as a failure code or a disconnect state. Incoming and connected events may
 * also carry an extension key/value pair. The key marks a meeting ("meet") or call-id ("cid")
 * call, and a non-empty value supplies the conference serial number in place of the call's own.
 */
package com.jm.voiptoolkit.event;

import android.text.TextUtils;

import com.jm.voiptoolkit.entity.CallState;
import com.jm.voiptoolkit.entity.SipPhoneCall;

public class CallEvents {


    /**
     * 呼入的电话事件
     */
    public static class IncomingCallEvent extends CallBaseEvent {
        /**
         * All three stay null unless a constructor or a setter fills them.
         */
        private String mExtKey;
        private String mExtValue;
        private String mCallNumber;



        public IncomingCallEvent(SipPhoneCall call) {
            super(call);

        }

        public IncomingCallEvent(SipPhoneCall call, String callNumber) {
            super(call);

            setCallNumber(callNumber);

        }

        public IncomingCallEvent(SipPhoneCall call, String callNumber, String extKey, String extValue) {
            super(call);

            setCallNumber(callNumber);
            setExtInfo(extKey, extValue);
        }

        public void setExtInfo(String extKey, String extValue) {
            mExtKey = extKey;
            mExtValue = extValue;
        }

        public String getExtKey() {
            return mExtKey;
        }

        public String getExtValue() {
            return mExtValue;
        }

        public String getCallNumber() {
            return mCallNumber;
        }

        public void setCallNumber(String callNumber) {
            mCallNumber = callNumber;
        }

        /**
         * Prefers the extension value over the call's stored serial number, taking the text after
         * the first '~': "abc~12345" gives "12345", and a value with no '~' is returned whole.
         * When the value is null or empty, it falls back to the call's number, or to "" when there
         * is no call, though the call's own number may itself be null.
         */
        public String getConfSerialNumber() {
            if (TextUtils.isEmpty(mExtValue)) {
                return getCall() != null ? getCall().getConfSerialNumber() : "";
            }

            // 取 '~' 之后的部分作为会议号
            int index = mExtValue.indexOf('~');
            return index == -1 ? mExtValue : mExtValue.substring(index + 1);
        }

        public boolean isMeetingCall() {
            // An exact, case-sensitive match. A null key gives false rather than throwing, because
            // the literal is the receiver of equals.
            return "meet".equals(mExtKey);
        }

        public boolean isCallWithCallId() {
            return "cid".equals(mExtKey);
        }
    }

    /**
     * 外呼的电话事件
     */
    public static class CallingOutEvent extends CallBaseEvent {
        public CallingOutEvent(SipPhoneCall call) {
            super(call);
        }
    }

    /**
     * 被叫正在响铃(外呼振铃)的电话事件
     */
    public static class CalleeRingingEvent extends CallBaseEvent {
        public CalleeRingingEvent(SipPhoneCall call) {
            super(call);
        }
    }

    /**
     * 被叫电话连接的事件
     */
    public static class CallConnectedEvent extends CallBaseEvent{
        private String mExtKey;
        private String mExtValue;

        public CallConnectedEvent(SipPhoneCall call) {
            super(call);
        }

        public void setExtInfo(String extKey, String extValue) {
            mExtKey = extKey;
            mExtValue = extValue;
        }

        public String getExtKey() {
            return mExtKey;
        }

        public String getExtValue() {
            return mExtValue;
        }

        public boolean isMeetingCall() {
            return "meet".equals(mExtKey);
        }

        public boolean isCallWithCallId() {
            return "cid".equals(mExtKey);
        }

        /**
         * Follows the same rule as the incoming event: text after the first '~' in a non-empty
         * extension value, otherwise the call's stored serial number, or "" when there is no call.
         */
        public String getConfSerialNumber() {
            String confSerialNumber;

            if (!TextUtils.isEmpty(mExtValue)) {
                int index = mExtValue.indexOf('~');
                confSerialNumber = index == -1 ? mExtValue : mExtValue.substring(index + 1);
            } else {
                confSerialNumber = getCall() != null ? getCall().getConfSerialNumber() : "";
            }

            return confSerialNumber;
        }
    }

    /**
     * 通话断开的事件
     */
    public static class CallDisconnectedEvent extends CallBaseEvent {
        /**
         * mCode stays 0 and mParam stays null when the two-argument constructor is used.
         */
        private int mCode;
        private String mParam;
        /**
         * The state reported with the disconnect, kept apart from the state field on the call
         * itself.
         */
        private CallState mCallState;

        public CallDisconnectedEvent(SipPhoneCall call, CallState callState) {
            super(call);

            mCallState = callState;
        }

        public CallDisconnectedEvent(SipPhoneCall call, CallState callState, int code, String param) {
            super(call);

            mCallState = callState;
            mCode = code;
            mParam = param;
        }

        public int getCode() {
            return mCode;
        }

        public void setCode(int code) {
            mCode = code;
        }

        public String getParam() {
            return mParam;
        }

        public void setParam(String param) {
            mParam = param;
        }

        public CallState getCallState() {
            return mCallState;
        }

        public void setCallState(CallState callState) {
            mCallState = callState;
        }
    }

    /**
     * 接听失败的电话事件
     */
    public static class AnswerFailEvent extends CallBaseEvent {
        private int mCode;

        public AnswerFailEvent(SipPhoneCall call, int code) {
            super(call);

            mCode = code;
        }

        public int getCode() {
            return mCode;
        }

        public void setCode(int code) {
            mCode = code;
        }
    }

    public static class HangupEvent extends CallBaseEvent {
        public HangupEvent(SipPhoneCall call) {
            super(call);
        }
    }

    public static class HangupFailEvent extends CallBaseEvent {
        public HangupFailEvent(SipPhoneCall call) {
            super(call);
        }
    }

    public static class HoldingEvent extends CallBaseEvent {
        public HoldingEvent(SipPhoneCall call) {
            super(call);
        }
    }

    /**
     * 用于定义电话事件的基类
     */
    public static class CallBaseEvent {
        /**
         * May be null; the subclasses' getConfSerialNumber methods check for that before using it.
         */
        private SipPhoneCall mCall;

        public CallBaseEvent(SipPhoneCall call) {
            mCall = call;
        }

        public SipPhoneCall getCall() {
            return mCall;
        }

        public void setCall(SipPhoneCall call) {
            mCall = call;
        }
    }
}
