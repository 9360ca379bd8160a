/*
 * Stand-in for the phone: the Robolectric runner of the phone session. It leaves the server
 * stand-in and the Phone holder to the ordinary class loader, so the session and main() share
 * one running server.
 */
package com.galvera.stubs.phone;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class PhoneRunner extends RobolectricTestRunner {

    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.galvera.stubs.server")
                .doNotAcquireClass(Phone.class.getName())
                .build();
    }
}
