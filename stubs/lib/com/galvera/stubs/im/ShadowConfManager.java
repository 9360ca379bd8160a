/*
 * Stand-in for the native engine (libjmtoolkit) behind ConfManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives do their work on the IM server stand-in (ImServer) and
 * answer through ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.conference.ConfManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native hands its work straight to ImEngine and returns its result, while the listener
 * setters instead register the callback id under confParticipator, confVolume or confFinish and
 * return 0.
 */
@Implements(ConfManager.class)
public class ShadowConfManager {
    @Implementation
    protected int JNIsetUpdateParticipatorListener(int id) {
        ImEngine.get().listen("confParticipator", id);
        return 0;
    }

    @Implementation
    protected int JNIsetUpdateVolumeListener(int id) {
        ImEngine.get().listen("confVolume", id);
        return 0;
    }

    @Implementation
    protected int JNIsetFinishConferenceListener(int id) {
        ImEngine.get().listen("confFinish", id);
        return 0;
    }

    @Implementation
    protected int JNIcreateConference(String subject, String members, int callbackId) {
        return ImEngine.get().createConference(subject, members, callbackId);
    }

    @Implementation
    protected int JNIqueryConference(String tenementId, String serialNumber, int callbackId) {
        return ImEngine.get().queryConference(serialNumber, callbackId);
    }

    @Implementation
    protected int JNIdeleteConference(String serialNumber, int callbackId) {
        return ImEngine.get().deleteConference(serialNumber, callbackId);
    }

    @Implementation
    protected int JNIaddParticipator(String serialNumber, String participatorId, String callNumber, String name, String sipAccount, int callbackId) {
        return ImEngine.get().addParticipator(serialNumber, callNumber, name, callbackId);
    }

    @Implementation
    protected int JNImodifyParticipatorRole(String serialNumber, String participatorId, String role, String name, int callbackId) {
        return ImEngine.get().modifyRole(serialNumber, participatorId, role, callbackId);
    }

    @Implementation
    protected int JNIhangupParticipator(String serialNumber, String participatorId, int callbackId) {
        return ImEngine.get().hangupMember(serialNumber, participatorId, callbackId);
    }

    @Implementation
    protected int JNIupdateParticipator(String serialNumber, String participatorId, String callNumber, String name, int callbackId) {
        return ImEngine.get().redialMember(serialNumber, participatorId, callbackId);
    }
}
