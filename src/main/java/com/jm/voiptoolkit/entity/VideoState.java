package com.jm.voiptoolkit.entity;

/**
 * The video of a call.
 */
public enum VideoState {

    VIDEO_INIT, VIDEO_START, VIDEO_STOP
}
