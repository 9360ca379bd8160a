/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav;

import android.content.Context;

public interface VideoCapturer {
    /** Receives the captured frames. */
    interface CapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp);

        void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp);
    }

    void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer);

    void startCapture(int width, int height, int frameRate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
