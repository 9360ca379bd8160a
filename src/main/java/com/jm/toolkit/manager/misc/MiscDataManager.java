package com.jm.toolkit.manager.misc;

/**
 * Java side of the native module of miscellaneous data. Nothing of the app calls it beyond its start and stop.
 */
public class MiscDataManager {

    public void initialize() {
    }

    public void shutdown() {
    }
}
