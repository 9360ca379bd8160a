package com.galvera.module_airportservice;

import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.stubs.server.ApsesServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * The server stand-in for one test, the app pointed at it (apses.server), and ARouter starting the
 * screens it opens without a context in this test's application (ARouter keeps the application of
 * the sandbox's first test; it gets it back afterwards).
 */
public class StandInServer extends ExternalResource {
    private static final Class<?> AROUTER = ReflectionHelpers.loadClass(StandInServer.class.getClassLoader(),
            "com.alibaba.android.arouter.launcher._ARouter");
    private ApsesServer server;
    private Object arouterContext;

    @Override
    protected void before() {
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
        arouterContext = ReflectionHelpers.getStaticField(AROUTER, "mContext");
        ReflectionHelpers.setStaticField(AROUTER, "mContext", RuntimeEnvironment.getApplication());
    }

    /** The preference helpers outlive the test's application: what a test saved there is taken back. */
    @Override
    protected void after() {
        for (String prefs : new String[]{"ApsesSet", "Apses"}) {
            SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), prefs).clear();
        }
        ReflectionHelpers.setStaticField(AROUTER, "mContext", arouterContext);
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
