/*
 * Checks SharedPreferencesHelper as a typed key-value store over named preference files, on
 * Robolectric's application context. Each put type comes back as its own boxed class, remove and
 * clear fall back to the caller's default, and two names never share keys. The tests use the file
 * names the app uses: "Apses", "Apses_service" and "ApsesSet".
 */
package com.galvera.libutils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeComesBackAsStored() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context, "Apses");
        helper.put("username", "13800000000");
        helper.put("userId", 42L);
        helper.put("deviceId", 7);
        helper.put("autoLogin", true);
        helper.put("ratio", 1.5f);

        // Each row is key, default, stored value, and the default has the same type as the stored
        // value. The class check means 7 must come back as an Integer and 42L as a Long, not
        // merely as an equal number.
        for (Object[] c : Arrays.asList(
                new Object[]{"username", "", "13800000000"},
                new Object[]{"userId", 0L, 42L},
                new Object[]{"deviceId", 0, 7},
                new Object[]{"autoLogin", false, true},
                new Object[]{"ratio", 0f, 1.5f})) {
            Object value = helper.getSharedPreference((String) c[0], c[1]);
            assertEquals((String) c[0], c[2], value);
            assertEquals((String) c[0], c[2].getClass(), value.getClass());
        }
        // a stored value wins over a default of another type
        assertEquals(42L, helper.getSharedPreference("userId", ""));
    }

    @Test
    public void missingRemovedAndClearedKeysGiveTheDefault() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context, "Apses_service");
        // Before any write in this test, whatever default is passed comes back, whether that is
        // the string "null", 0L or null itself.
        assertEquals("null", helper.getSharedPreference("service_auth", "null"));
        assertEquals(0L, helper.getSharedPreference("userId", 0L));
        assertNull(helper.getSharedPreference("service_userid", null));

        helper.put("service_auth", "ture");
        helper.put("service_userid", 3);
        helper.remove("service_auth");
        assertEquals("null", helper.getSharedPreference("service_auth", "null"));
        // Removing one key leaves the others alone; clear then empties the whole file.
        assertEquals(3, helper.getSharedPreference("service_userid", null));

        helper.clear();
        assertNull(helper.getSharedPreference("service_userid", null));
    }

    @Test
    public void namesAreSeparateStores() {
        SharedPreferencesHelper.getInstance(context, "Apses").put("phone", "13800000000");
        // The same key in "ApsesSet" stays unset after a write to "Apses".
        assertEquals("", SharedPreferencesHelper.getInstance(context, "ApsesSet").getSharedPreference("phone", ""));
        assertEquals("13800000000", SharedPreferencesHelper.getInstance(context, "Apses").getSharedPreference("phone", ""));
    }
}
