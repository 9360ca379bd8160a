/*
 * Stand-in for the phone's microphone behind MediaRecorder (Robolectric shadow): Robolectric's
 * recorder writes nothing, so on stop this one writes what a quiet room gives: AMR-NB frames
 * with no sound (50 a second) for the time recorded, to the output file the app set.
 */
package com.galvera.stubs.phone;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class ShadowRecordingMediaRecorder extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) {
            return;
        }
        long frames = Math.max(1, (System.currentTimeMillis() - started) / 20);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            for (long i = 0; i < frames; i++) {
                out.write(0x7C); // a NO_DATA frame: nothing was heard
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
