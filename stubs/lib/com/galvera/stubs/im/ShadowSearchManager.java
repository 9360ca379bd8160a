/*
 * Stand-in for the native engine (libjmtoolkit) behind SearchManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.search.SearchManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SearchManager.class)
public class ShadowSearchManager {
    @Implementation
    protected int JNIsearchMessages(String key, int filter, String session, int callbackId) {
        return ImEngine.get().search(key, session, callbackId);
    }
}
