package com.galvera.module_friendcircle;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.allen.library.cookie.CookieStore;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.testing.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The server stand-in for one test (a rule) with staff member 李娜 (10002) logged in: her session on
 * the server, its cookie in the app's cookie jar and her id in the app's user preferences.
 */
public final class StaffSession extends ExternalResource {
    public static final long ME = 10002L;
    public final StandInServer server = new StandInServer();

    @Override
    protected void before() {
        server.before();
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", "staff-token");
        session.put("userId", ME);
        server.records("sessions").add(session);
        HttpUrl url = HttpUrl.parse(server.url());
        CookieStore.getInstance().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "SESSION=staff-token; Path=/")));
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses")
                .put("apsesUserLoginInfo", "{\"userId\":" + ME + "}");
    }

    @Override
    protected void after() {
        server.after();
    }

    /** Confirms the newest alert dialog. */
    public static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The record of the collection whose field has the value, or null. */
    public Map<String, Object> find(String collection, String field, Object value) {
        for (Map<String, Object> row : server.records(collection)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)).replaceAll("\\.0$", ""))) {
                return row;
            }
        }
        return null;
    }
}
