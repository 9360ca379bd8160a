/*
 * Checks that BusinessUtil.gotoStoreList starts BusinessActivity with the store list's extras. The
 * StandInServer rule supplies the server, and one of its vr_configs records is edited before the
 * call. The main looper is then idled until an activity is started, and the intent's extras are
 * compared with the record's URL and fixed values.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galvera.testing.StandInServer;
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "VR导航":店铺列表的配置经服务端替身取回,以配置中的网页地址打开 BusinessActivity(定位关、电量开)。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessUtilTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void storeListOpensTheConfiguredPage() {
        // The first vr_configs record is given a known web_url before the call, so the started
        // intent can be checked against it.
        Map<String, Object> config = server.records("vr_configs").get(0);
        config.put("web_url", "http://vr.example/store/list");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        BusinessUtil.gotoStoreList(activity, "JDJC_QD", "1700000000000");

        until("a page opens", () -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertNotNull("BusinessActivity was not opened", started);
        assertEquals(BusinessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://vr.example/store/list", started.getStringExtra("web_url"));
        assertEquals("店铺列表", started.getStringExtra("title"));
        // Each default is the opposite of the expected value, so a missing extra fails as well as
        // a wrong one.
        assertFalse(started.getBooleanExtra("enable_locator", true));
        assertTrue(started.getBooleanExtra("enable_battery", false));
    }
}
