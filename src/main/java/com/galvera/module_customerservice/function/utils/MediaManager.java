/*
 * Keeps one shared MediaPlayer for all voice playback. playSound reuses it after a reset, and
 * pause and resume toggle it through the paused flag. release frees it, so the next playSound
 * builds a new one.
 */
package com.galvera.module_customerservice.function.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;
    private static boolean paused;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            // Prepares synchronously. If preparing fails, the error is only logged and nothing
            // plays.
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void resume() {
        // Only restarts a player that was stopped by pause; a player that finished or was never
        // paused is left alone.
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
    }
}
