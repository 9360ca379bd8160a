package com.jm.voiptoolkit.entity;

/**
 * The shared slides of a call.
 */
public enum SharedVideoState {

    SLIDES_INIT, SLIDES_START, SLIDES_STOP
}
