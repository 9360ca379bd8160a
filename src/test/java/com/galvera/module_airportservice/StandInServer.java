package com.galvera.module_airportservice;

import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.stubs.server.ApsesServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The server stand-in for one test and the app pointed at it (apses.server). */
public class StandInServer extends ExternalResource {
    private ApsesServer server;

    @Override
    protected void before() {
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
    }

    /** The preference helpers outlive the test's application: what a test saved there is taken back. */
    @Override
    protected void after() {
        for (String prefs : new String[]{"ApsesSet", "Apses"}) {
            SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), prefs).clear();
        }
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
