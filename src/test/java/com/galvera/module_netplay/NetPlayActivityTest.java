/*
 * Runs the netplay route end to end under Robolectric. A plain activity navigates to
 * RouteConstant.NETPLAY through ARouter, and NetPlayActivity is built from the intent that
 * navigation recorded. The test then confirms the dialog the activity shows and checks that Wi-Fi
 * is on and one network is configured.
 */
package com.galvera.module_netplay;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.constant.RouteConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One-tap Wi-Fi: the route opens NetPlayActivity, which asks first and then turns Wi-Fi on and
 * joins the airport network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPlayActivityTest {

    @Test
    public void confirmingTurnsWifiOnAndConnects() throws Exception {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.NETPLAY).navigation(from);
        // ARouter only records the started intent on the source activity's shadow, so
        // NetPlayActivity has to be built and set up from that intent by hand.
        NetPlayActivity page = Robolectric.buildActivity(NetPlayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off after setup, so the final isWifiEnabled check reflects what the
        // confirm click did.
        wifi.setWifiEnabled(false);

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The connect result arrives later than the click, so the toast is checked through until
        // rather than asserted at once.
        until("the toast 已连接Test", () -> "已连接Test".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wifi.isWifiEnabled());
        // The configured SSID is expected wrapped in double quotes, which is how WifiManager
        // stores a plain-text network name.
        assertEquals("\"Test\"", wifi.getConfiguredNetworks().get(0).SSID);
    }
}
