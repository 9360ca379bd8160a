package com.jm.toolkit.manager.version;

/**
 * Java side of the native module of client versions. Nothing of the app calls it beyond its start and stop.
 */
public class VersionManager {

    public void initialize() {
    }

    public void shutdown() {
    }
}
