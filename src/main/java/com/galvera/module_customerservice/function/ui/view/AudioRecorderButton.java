/*
 * A button that records from the microphone while it is held. ACTION_DOWN creates a fresh file and
 * starts a MediaRecorder. ACTION_UP stops it and reports the held time in seconds along with the
 * file path, and ACTION_CANCEL stops it without reporting. The touch handler and the two recording
 * helpers share recorder, file and start, and each press overwrites the values left by the one
 * before.
 */
package com.galvera.module_customerservice.function.ui.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.support.v7.widget.AppCompatButton;

import java.io.File;
import java.util.UUID;

/**
 * Hold to talk: pressing starts recording into the app's files, releasing stops it and hands the
 * length and the file to the listener.
 */
public class AudioRecorderButton extends AppCompatButton {
    /**
     * Non-null only between a successful start and the next stop.
     */
    private MediaRecorder recorder;
    private File file;
    private long start;
    private AudioFinishRecorderListener listener;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public void setOnAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                setText("松开 结束");
                break;
            case MotionEvent.ACTION_UP:
                float seconds = stopRecording();
                setText("按住 说话");
                if (listener != null && file != null) {
                    listener.onFinish(seconds, file.getPath());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                setText("按住 说话");
                break;
        }
        // Consuming every event keeps the gesture on this view, so the matching up or cancel event
        // arrives here.
        return true;
    }

    private void startRecording() {
        // A random name keeps each recording separate, so earlier files in the cache are not
        // overwritten.
        file = new File(getContext().getCacheDir(), UUID.randomUUID().toString() + ".amr");
        start = System.currentTimeMillis();
        try {
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and file is set to null, so the release that
            // follows sends nothing to the listener.
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            file.delete();
            file = null;
        }
    }

    private float stopRecording() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no audio was captured, as on a very quick
                // tap. The recorder is released either way.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // Measured from the press, not from when recording actually began. Pressed at 1000 ms and
        // released at 3500 ms gives 2.5f, even if startRecording failed.
        return (System.currentTimeMillis() - start) / 1000f;
    }
}
