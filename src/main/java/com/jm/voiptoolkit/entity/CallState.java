package com.jm.voiptoolkit.entity;

/**
 * The state of a SIP call.
 */
public enum CallState {

    IDLE, CALLING, INCOMING, EARLY, CONNECTING, CONFIRMED, DISCONNECTED, BUSY_HERE, REQUEST_TERMINATED, REQUEST_TIMEOUT, TEMPORARILY_UNAVAILABLE
}
