/*
 * A press-and-hold button that records microphone audio to an AMR file and reports the clip's
 * length and path. A long click starts recording. Lifting or cancelling the touch, or a click,
 * calls finish, which stops and releases the recorder and passes the result to the listener only
 * if it lasted at least one second. The recorder field doubles as the recording flag: non-null
 * means recording.
 */
package com.galvera.module_gzbinstant.function.ui.view.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.galvera.module_gzbinstant.function.constants.ChatConfig;

import java.io.File;

/**
 * 按住说话:长按开始录音,松开(或再点一下)结束,录满一秒的交给监听者
 */
public class AudioRecorderButton extends android.support.v7.widget.AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
        // Returning true consumes the long press, so the click listener does not also fire on the
        // same release.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                start();
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setOnAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Releasing the touch ends the recording. A null recorder means nothing started, so
        // ordinary taps pass through.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        File dir = new File(ChatConfig.AUDIO_SAVE_DIR);
        dir.mkdirs();
        // Each recording gets a new timestamped file in ChatConfig.AUDIO_SAVE_DIR.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // The start time is taken only after start succeeds, so setup time is not counted.
            startTime = System.currentTimeMillis();
            setText("松开 结束");
        } catch (Exception e) {
            // On failure the half-built recorder is released and the field cleared, which keeps
            // finish a no-op.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void finish() {
        if (recorder == null) {
            return;
        }
        // Measured before stop, so stop time is excluded. For example, 750 ms gives 0.75 and is
        // rejected below as too short.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException ignore) {
            // 录音太短时 stop 会失败
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        if (seconds < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.onFinish(seconds, filePath);
        }
    }
}
