package com.jm.toolkit.manager.usergroup;

/**
 * Java side of the native module of user groups. Nothing of the app calls it beyond its start and stop.
 */
public class UserGroupManager {

    public void initialize() {
    }

    public void shutdown() {
    }
}
