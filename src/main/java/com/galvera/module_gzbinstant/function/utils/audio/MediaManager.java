/*
 * Plays voice clips through one static MediaPlayer shared by every caller. Starting a new clip
 * releases the current one, and the paused flag records whether pause stopped playback.
 */
package com.galvera.module_gzbinstant.function.utils.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息的播放:同一时间只放一条
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;
    private static boolean paused;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Stops and frees any clip already playing before the new one starts.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // On a bad path or a failed prepare the player is freed, and the completion listener
            // is never called.
            release();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void resume() {
        // Resumes only a clip stopped by pause, not one that has finished or was released.
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }
}
