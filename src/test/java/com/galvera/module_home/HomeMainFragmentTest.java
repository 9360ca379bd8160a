package com.galvera.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.R;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.module_home.ui.fragment.HomeMainFragment;
import com.galvera.module_netplay.NetPlayActivity;
import com.galvera.stubs.server.ApsesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The home tab of the traveller home (route /home/homemain) with the server stand-in: banner,
 * function tiles that open their target, and the unread message badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {
    private ApsesServer server;

    @Before
    public void startServer() {
        for (String prefs : new String[]{"ApsesSet", "Apses"}) {
            SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), prefs).clear();
        }
        SharedPreferencesHelper set = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "ApsesSet");
        set.put("isShowSplash", false);
        set.put("agreeNoteFirst", true);
        // ARouter keeps the Application of its first init in a sandbox: give it this test's
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("apses.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The user's unread messages on the server stand-in. */
    public static long unread(ApsesServer server, String userId) {
        return server.records("messages").stream()
                .filter(m -> userId.equals(String.valueOf(m.get("userId"))) && "0".equals(String.valueOf(m.get("isRead")))).count();
    }

    private MainActivity main;

    private View home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the first tab is the home fragment", home instanceof HomeMainFragment);
        return home.getView();
    }

    @Test
    public void homeShowsBannerAndTilesAndATileOpensItsTarget() throws Exception {
        View home = home();
        ViewPager banner = home.findViewById(R.id.vp_banner);
        RecyclerView tiles = home.findViewById(R.id.rv_home_function);
        long android = server.records("lapps").stream().filter(l -> String.valueOf(l.get("termTypes")).contains("Android")).count();
        until(() -> banner.getAdapter().getCount() == 2 && tiles.getAdapter().getItemCount() == android);
        assertEquals(View.GONE, home.findViewById(R.id.tv_home_msg_count).getVisibility());

        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        View wifi = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.tv_function_name);
            if ("一键上网".contentEquals(name.getText())) {
                wifi = tiles.getChildAt(i);
            }
        }
        assertNotNull(wifi);
        wifi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetPlayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInHomeShowsTheUnreadCount() throws Exception {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses").put("apsesUserLoginInfo",
                "{\"userId\":10001,\"username\":\"13800000001\",\"phone\":\"13800000001\",\"userType\":\"旅客\"}");
        TextView badge = home().findViewById(R.id.tv_home_msg_count);
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread(server, "10001")), badge.getText().toString());
    }
}
