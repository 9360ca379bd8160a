package com.jm.toolkit.manager.file;

/**
 * Java side of the native module of files. Nothing of the app calls it beyond its start and stop.
 */
public class FileManager {

    public void initialize() {
    }

    public void shutdown() {
    }
}
