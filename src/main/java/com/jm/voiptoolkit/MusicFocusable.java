package com.jm.voiptoolkit;

/**
 * Told when the call gains or loses the audio focus.
 */
public interface MusicFocusable {

    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck);
}
