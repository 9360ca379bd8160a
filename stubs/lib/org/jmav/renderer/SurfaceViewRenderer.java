/*
 * Stand-in for org.jmav, the vendor's renamed copy of the WebRTC Android video classes, shipped with its
 * native library in the IM/VoIP SDK (no package serves it): the members the call screens and
 * SipCallManager use, with no camera or GL behind them.
 */
package org.jmav.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.jmav.EglBase;
import org.jmav.RendererCommon;
import org.jmav.VideoRenderer;

/** A view that shows a video; frames are handed back undrawn. */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The EGL base every renderer draws with. */
    public static void setBaseEgl(EglBase base) {
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        VideoRenderer.renderFrameDone(frame);
    }

    public void setRawRotation(int rotation, int displayRotation) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setOpaque(boolean opaque) {
    }

    public void release() {
    }
}
