package com.galvera.module_airportservice;

import com.galvera.stubs.server.ApsesServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * The server stand-in for one test, the app pointed at it (apses.server), and ARouter starting the
 * screens it opens without a context in this test's application: ARouter keeps the application of
 * the sandbox's first test.
 */
public class StandInServer extends ExternalResource {
    private ApsesServer server;

    @Override
    protected void before() {
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(StandInServer.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        System.clearProperty("apses.server");
        server.stop();
    }

    public String url() {
        return server.url();
    }

    public List<Map<String, Object>> records(String collection) {
        return server.records(collection);
    }
}
