package com.jaldevex.android.amazinglocator.ui;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvera.stubs.server.SensorSocket;
import com.galvera.testing.StandInServer;
import com.jaldevex.android.amazinglocator.R;
import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;

/**
 * VR导航: the store list page hands over to the navigation page with the locator on, which streams
 * the phone's sensors, beacons and GPS over the sensor socket (the stand-in named by apses.socket).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessActivityTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private SensorSocket socket;

    @Before
    public void setUp() {
        // A fresh socket per test, so connections() and messages() hold only this test's traffic.
        socket = SensorSocket.open();
        System.setProperty("apses.socket", socket.url());
        // Grants on the shadow application make the app's permission checks pass without a prompt.
        // Without them the locator would have no beacon or GPS source to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Bluetooth on, an accelerometer registered and GPS enabled give each stream a source. The
        // final heartbeat check expects bluestatus and locationEnabled to be true. Without
        // addSensor, getDefaultSensor below would return null.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // The property is cleared before the socket closes, so a later test cannot pick up the
        // closed socket's address.
        System.clearProperty("apses.socket");
        socket.close();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * peekNextStartedActivity leaves the intent queued while the wait polls.
     * getNextStartedActivity then removes it, so a second call waits for the next launch rather
     * than returning this one. The wait fails after 30 s if nothing starts.
     */
    private static Intent started(Activity from) throws InterruptedException {
        until("a page opens", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Depth-first search from the given view. It returns the first WebView found, the view itself
     * if it is one, or null when the tree holds none.
     */
    private static WebView systemWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An iBeacon advertisement: UUID FDA50693-A4E2-4FB1-AFCF-C6EB07647825, major 0x5123, minor 7, tx -59. */
    private static byte[] beacon() {
        return new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25,
                0x51, 0x23, 0x00, 0x07, (byte) 0xC5};
    }

    @Test
    public void theNavigationPageStreamsSensorsBeaconsAndGpsToTheSocket() throws Exception {
        // A bare Activity is enough as the page that calls gotoStoreList; only what it starts is
        // checked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessUtil.gotoStoreList(home, "JDJC_QD", "1700000000000");
        BusinessActivity storeList = Robolectric.buildActivity(BusinessActivity.class, started(home)).setup().get();

        // the page asks the SDK (its _sdk_nav object) for the navigation page with the locator on
        WebView web = systemWebView(storeList.findViewById(R.id.web_view));
        assertNotNull(web);
        // This is the object the page registered under _sdk_nav. Calling gotoBusiness on it
        // directly stands in for the page's script.
        BusinessActivity.AndroidToJs sdk = (BusinessActivity.AndroidToJs) shadowOf(web).getJavascriptInterface("_sdk_nav");
        // access_token T0K and group JDJC_QD in this URL's fragment are what the socket address is
        // checked for below. enable_locator true is what switches the streaming on.
        sdk.gotoBusiness("{\"title\":\"室内导航\",\"web_url\":\"https://vr.example/#/nav?access_token=T0K&group=JDJC_QD&qid=Q1&env=T1\","
                + "\"enable_locator\":true}");
        // The navigation page is started from the store list page, not from home, so the wait
        // polls storeList's shadow.
        Intent navigation = started(storeList);
        assertTrue(navigation.getBooleanExtra("enable_locator", false));
        ActivityController<BusinessActivity> page = Robolectric.buildActivity(BusinessActivity.class, navigation).setup();

        until("the page's socket connects", () -> !socket.connections().isEmpty() && SocketUtil.isRunning());
        String address = socket.connections().get(0);
        // Only a prefix and one inner parameter are fixed. Other query parameters after "&" may
        // vary, such as values that change per run.
        assertTrue(address, address.startsWith("/sensors?access_token=T0K&group=JDJC_QD&type=terminal&floor=F3&platform=android&"));
        assertTrue(address, address.contains("&sdk_version=1.3.08&"));

        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Values 0.5, 9.5 and 1.5 are expected back in the same order in the accelerometer message
        // checked below.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0.5f, 9.5f, 1.5f}).setTimestamp(1L).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.266244);
        fix.setLongitude(120.383135);
        shadowOf(locations()).simulateLocation(fix);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The RSSI of -60 here is the fourth entry of the ibeacon record expected below. The -59
        // after it is the advertised tx value.
        ScanResult advertisement = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(beacon()), -60, 0L);
        // The result is delivered to each scan callback the app registered. If the app has not
        // started a scan, none exist and no beacon message can arrive.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }

        // The main looper's clock moves on three seconds, one second per step, so work the app has
        // timed on it comes due.
        for (int second = 0; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // (?s) lets . cross the newlines joining the messages. The pattern also requires an
        // ibeacon message to come before a netstatus one.
        until("beacons and the heartbeat reach the socket", () -> String.join("\n", socket.messages()).matches("(?s).*ibeacon.*netstatus.*"));
        List<String> messages = socket.messages();
        String all = String.join("\n", messages);
        assertTrue(all, all.contains("{\"type\":\"accelerometer\",\"res\":[0.5,9.5,1.5]"));
        assertTrue(all, all.contains("\"type\":\"gps\",\"frame\":\"gcj02\",\"res\":{\"latitude\":36.266244,\"longitude\":120.383135"));
        // battery on: major keeps its low 12 bits (0x123) and the battery is its top bits times ten
        assertTrue(all, all.contains("\"type\":\"ibeacon\",\"res\":[[\"fda50693-a4e2-4fb1-afcf-c6eb07647825\",291,7,-60,-59,50]]"));
        assertTrue(all, all.contains("{\"netstatus\":true,\"bluestatus\":true,\"locationEnabled\":true}"));
        // Still one connection after all the traffic: the page did not reconnect while streaming.
        assertEquals(1, socket.connections().size());
        page.pause(); // leaving the page stops the stream
    }

    @Test
    public void theStoreListPageGetsNoFileUrlAccessAndNoMixedContent() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessUtil.gotoStoreList(home, "JDJC_QD", "1700000000000");
        BusinessActivity storeList = Robolectric.buildActivity(BusinessActivity.class, started(home)).setup().get();
        // The settings come from the same WebView the store list page built.
        WebSettings settings = systemWebView(storeList.findViewById(R.id.web_view)).getSettings();
        // Both file-URL flags must be off; either one being true fails the test.
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
