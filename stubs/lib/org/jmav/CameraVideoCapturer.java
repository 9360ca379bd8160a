/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler handler);
}
