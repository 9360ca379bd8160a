package com.jm.toolkit.manager.emoticon;

/**
 * Java side of the native module of emoticons. Nothing of the app calls it beyond its start and stop.
 */
public class EmoticonManager {

    public void initialize() {
    }

    public void shutdown() {
    }
}
