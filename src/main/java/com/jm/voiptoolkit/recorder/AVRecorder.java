package com.jm.voiptoolkit.recorder;

/**
 * Records the audio, or the audio and video, of a call to a file. The recording is done by the
 * native engine (libjmtoolkit).
 */
public class AVRecorder {

    /** Gives the video frames to record. */
    public interface IVideoProvider {
    }

    /** Told when a recording ends. */
    public interface OnRecordListener {
    }

    public boolean startRecordAudio(String fileName, OnRecordListener listener) {
        return nativeStartRecord(fileName, false, listener);
    }

    public boolean startRecordVideo(String fileName, IVideoProvider provider, OnRecordListener listener) {
        return nativeStartRecord(fileName, true, listener);
    }

    public void stopRecord() {
        nativeStopRecord();
    }

    public void setMicMute(boolean mute) {
        nativeSetMicMute(mute);
    }

    public void release(boolean stop) {
        if (stop) {
            stopRecord();
        }
    }

    private native boolean nativeStartRecord(String fileName, boolean video, OnRecordListener listener);

    private native void nativeStopRecord();

    private native void nativeSetMicMute(boolean mute);
}
