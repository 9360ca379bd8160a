package com.jm.voiptoolkit.entity;

/**
 * How far a call on hold has got.
 */
public enum HoldState {

    normal, hold, holding, wait_to_hold, wait_to_unhold
}
