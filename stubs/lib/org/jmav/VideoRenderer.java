/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav;

public class VideoRenderer {
    /** A video frame. */
    public static class I420Frame {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** Hands a frame back once it is drawn. */
    public static void renderFrameDone(I420Frame frame) {
    }
}
