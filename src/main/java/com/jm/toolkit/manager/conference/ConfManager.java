/*
 * Forwards conference requests from Java to native code and turns native events into Java event
 * objects. Request methods build a handler from the caller's IJMCallback, with Conference as the
 * result type for create and query and no result for the rest. Each then passes the handler's int
 * id to the matching JNI method and returns that method's int. Three listeners are bound to the
 * participator, volume and finish event classes. initialize registers them with the shared
 * CallbacksManager and gives their ids to native code, and shutdown unregisters the same
 * instances.
 */
package com.jm.toolkit.manager.conference;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.conference.entity.ConfMember;
import com.jm.toolkit.manager.conference.entity.Conference;
import com.jm.toolkit.manager.conference.event.FinishConferenceEvent;
import com.jm.toolkit.manager.conference.event.UpdateParticipatorEvent;
import com.jm.toolkit.manager.conference.event.UpdateVolumeEvent;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * Java side of the native conference module. The conference server calls the members, the
 * creator too (an incoming meeting call); the members' states and volumes arrive as
 * UpdateParticipatorEvent and UpdateVolumeEvent, the end as FinishConferenceEvent.
 */
public class ConfManager {

    /**
     * Fields, so that the same instances are registered in initialize and unregistered in
     * shutdown.
     */
    private JNICallback participatorListener = JsonHandlers.eventListener(UpdateParticipatorEvent.class);
    private JNICallback volumeListener = JsonHandlers.eventListener(UpdateVolumeEvent.class);
    private JNICallback finishListener = JsonHandlers.eventListener(FinishConferenceEvent.class);

    /**
     * Must run before participator, volume or finish events can reach Java listeners. The int
     * results of the native setters are discarded.
     */
    public void initialize() {
        CallbacksManager manager = CallbacksManager.instance();
        JNIsetUpdateParticipatorListener(manager.registerCallback(participatorListener));
        JNIsetUpdateVolumeListener(manager.registerCallback(volumeListener));
        JNIsetFinishConferenceListener(manager.registerCallback(finishListener));
    }

    /**
     * Unregisters on the Java side only. No native call is made.
     */
    public void shutdown() {
        CallbacksManager manager = CallbacksManager.instance();
        manager.unregisterCallback(participatorListener);
        manager.unregisterCallback(volumeListener);
        manager.unregisterCallback(finishListener);
    }

    public int createConference(String subject, List<ConfMember> members, IJMCallback<Conference, JMResult> callback) {
        // members is sent as a JSON array string, one object per ConfMember built from its
        // getters. fastjson by default leaves out fields that are null.
        return JNIcreateConference(subject, JSON.toJSONString(members), ResponseUtils.addCallbackHandler("createConference", Conference.class, callback));
    }

    public int queryConference(String tenementId, String serialNumber, IJMCallback<Conference, JMResult> callback) {
        // tenementId and serialNumber both go to native code unchanged. The reply is decoded as a
        // single Conference.
        return JNIqueryConference(tenementId, serialNumber, ResponseUtils.addCallbackHandler("queryConference", Conference.class, callback));
    }

    public int deleteConference(String serialNumber, IJMCallback<Void, JMResult> callback) {
        // Identified by serial number alone, with no result value.
        return JNIdeleteConference(serialNumber, ResponseUtils.addCallbackHandler("deleteConference", callback));
    }

    public int addParticipator(String serialNumber, String participatorId, String callNumber, String name, String sipAccount, IJMCallback<Void, JMResult> callback) {
        // The participator id is supplied by the caller and sent with the call number, name and
        // SIP account. No argument is checked here.
        return JNIaddParticipator(serialNumber, participatorId, callNumber, name, sipAccount, ResponseUtils.addCallbackHandler("addParticipator", callback));
    }

    /** role is a MemberRole value. */
    public int modifyParticipatorRole(String serialNumber, String participatorId, String role, String name, IJMCallback<Void, JMResult> callback) {
        // role is forwarded as the given string, and no conversion from MemberRole happens in this
        // method.
        return JNImodifyParticipatorRole(serialNumber, participatorId, role, name, ResponseUtils.addCallbackHandler("modifyParticipatorRole", callback));
    }

    public int hangupParticipator(String serialNumber, String participatorId, IJMCallback<Void, JMResult> callback) {
        // Needs both the conference serial and the participator id. Nothing is returned through
        // the callback.
        return JNIhangupParticipator(serialNumber, participatorId, ResponseUtils.addCallbackHandler("hangupParticipator", callback));
    }

    /** Calls the member again. */
    public int updateParticipator(String serialNumber, String participatorId, String callNumber, String name, IJMCallback<Void, JMResult> callback) {
        // callNumber and name are sent along with the two ids, unchanged.
        return JNIupdateParticipator(serialNumber, participatorId, callNumber, name, ResponseUtils.addCallbackHandler("updateParticipator", callback));
    }

    /**
     * Native counterparts. Each takes the callback id last and returns the int the public method
     * passes back.
     */
    native int JNIsetUpdateParticipatorListener(int callbackId);

    native int JNIsetUpdateVolumeListener(int callbackId);

    native int JNIsetFinishConferenceListener(int callbackId);

    native int JNIcreateConference(String subject, String members, int callbackId);

    native int JNIqueryConference(String tenementId, String serialNumber, int callbackId);

    native int JNIdeleteConference(String serialNumber, int callbackId);

    native int JNIaddParticipator(String serialNumber, String participatorId, String callNumber, String name, String sipAccount, int callbackId);

    native int JNImodifyParticipatorRole(String serialNumber, String participatorId, String role, String name, int callbackId);

    native int JNIhangupParticipator(String serialNumber, String participatorId, int callbackId);

    native int JNIupdateParticipator(String serialNumber, String participatorId, String callNumber, String name, int callbackId);
}
