/*
 * Stand-in for the native engine (libjmtoolkit) behind JMToolkit: a Robolectric shadow (listed in
 * robolectric.properties) that hands the toolkit's configuration to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.JMToolkit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JMToolkit.class)
public class ShadowJMToolkit {
    @Implementation
    protected void JNIinitialize(String configContent) {
        ImEngine.get().initialize(configContent);
    }
}
