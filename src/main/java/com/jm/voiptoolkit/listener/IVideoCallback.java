package com.jm.voiptoolkit.listener;

/**
 * Told how the video of a call goes.
 */
public interface IVideoCallback {

    void onRemoteVideoStart();

    void onRemoteVideoStop();

    void onRemoteSlidesStart();

    void onRemoteSlidesStop();

    void onVideoSizeChanged(int width, int height);

    void onVideoSendFailed(int cid, int errorCode);

    void onOpenCameraFailed(String description);

    String getClassName();
}
