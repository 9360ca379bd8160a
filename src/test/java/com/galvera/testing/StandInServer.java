package com.galvera.testing;

import android.app.Activity;

import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.stubs.server.ApsesServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The server stand-in for one test and the app pointed at it (apses.server). The preferences named
 * are cleared before and after: their helpers outlive the test's application.
 */
public class StandInServer extends ExternalResource {
    private final String[] prefs;
    private ApsesServer server;

    public StandInServer(String... prefs) {
        this.prefs = prefs;
    }

    @Override
    public void before() {
        clearPrefs();
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
    }

    @Override
    public void after() {
        // a page's timers still pending (a reload two seconds on) end with this test, not in the next one
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        System.clearProperty("apses.server");
        server.stop();
        clearPrefs();
    }

    private void clearPrefs() {
        for (String name : prefs) {
            SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), name).clear();
        }
    }

    public String url() {
        return server.url();
    }

    public List<Map<String, Object>> records(String collection) {
        return server.records(collection);
    }

    /** True when no request is being answered and none was for the last ms milliseconds. */
    public boolean quiet(long ms) {
        return server.quiet(ms);
    }

    /** Staff member 13800000002 passes the service-platform login as the app does it from a screen of that kind. */
    public static void serviceLogin(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen).setup();
        ServiceDialogUtils.getInstance().serviceLogin("13800000002", "Aa123456", null);
        Wait.until("the service-platform login", () -> "ture".equals(String.valueOf(SharedPreferencesHelper.getInstance(
                RuntimeEnvironment.getApplication(), "Apses_service").getSharedPreference("service_auth", ""))));
    }
}
