package com.galvera.main.ui.service;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libdb.utils.DBFunctionReportManager;
import com.galvera.libdb.utils.DBManager;
import com.galvera.libutils.event.LocationResultEvent;
import com.galvera.libutils.rabitmq.RabbitMQUtil;
import com.galvera.main.AppTest;
import com.galvera.main.R;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.main.ui.activity.MessageNormalActivity;
import com.galvera.main.ui.activity.NotificationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Push messages through the RabbitMQ broker on this machine (apses.mq): the traveller home starts
 * RabitMQService, which subscribes, registers the device, and stores, counts and shows what the
 * server stand-in pushes; it also uploads the usage reports and the idle location.
 */
@RunWith(RobolectricTestRunner.class)
public class RabitMQServiceTest extends AppTest {

    @Before
    public void logIn() {
        // Set before login so the home and service find the broker; stopPush clears it and stops
        // the subscription, so later tests do not share the connection.
        System.setProperty("apses.mq", "127.0.0.1:5672");
        loginAs("13800000001");
    }

    @After
    public void stopPush() {
        RabbitMQUtil.getInstance().stopSubscrib();
        System.clearProperty("apses.mq");
    }

    /** The service the traveller home starts for a logged-in user. */
    private RabitMQService startService() {
        // The service is not run by the app under Robolectric, so the test takes the intent the
        // home asked to start and builds the service from it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("the home starts the push service", intent);
        // Creates the service and calls startCommand with flags 0 and start id 1, the first start.
        return Robolectric.buildService(RabitMQService.class, intent).create().startCommand(0, 1).get();
    }

    private static String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A blocking OkHttp call; try-with-resources closes the response after the body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aPushedMessageIsStoredCountedAndShown() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The unread badge is read from the first fragment of the home.
        TextView badge = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_home_msg_count);
        startService();
        // subscribed: the device is registered for this user
        List<Map<String, Object>> devices = server.records("devices");
        // The unread count is read before the push, so the expected badge after it is that count
        // plus one; for example 3 becomes 4.
        String unread = String.valueOf(unread("10001"));
        until("the badge and the registered device", () -> unread.contentEquals(badge.getText())
                && java.util.Arrays.stream(devices.toArray()).anyMatch(d -> "10001".equals(String.valueOf(((Map<?, ?>) d).get("userId")))));

        String sent = post(server.url() + "/api/push-service/rabbit/send",
                "{\"userId\":10001,\"infoCode\":\"FLIGHT_CHANGE_NOTICE\",\"title\":\"航班变更提醒\",\"content\":\"GA1234 登机口变更为 15 号\"}");
        // The reply must report exactly one device, the one this service registered.
        assertTrue(sent, sent.contains("\"devices\":1"));
        until("the badge counting the pushed message", () -> String.valueOf(Integer.parseInt(unread) + 1).contentEquals(badge.getText()));

        List<RabitMqMsgEntity> stored = DBManager.getInstance(app).getMsgDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("航班变更提醒", stored.get(0).getTitle());
        // The stored message starts as unread, with isRead "0", and belongs to user 10001.
        assertEquals("0", stored.get(0).getIsRead());
        assertEquals("10001", stored.get(0).getUserId());

        Intent shown = started(MessageNormalActivity.class);
        assertNotNull("the message opens MessageNormalActivity", shown);
        assertEquals("GA1234 登机口变更为 15 号", shown.getStringExtra("item"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("航班变更提醒", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void usageReportsAndTheIdleLocationAreUploaded() throws Exception {
        FunctionReportEntity report = new FunctionReportEntity();
        report.setFunctionName("一键上网");
        report.setUserName("13800000001");
        // The report is saved before the service starts, so the service uploads reports already
        // waiting.
        DBFunctionReportManager.getInstance(app).saveReport(report);
        open(MainActivity.class, new Intent(app, MainActivity.class));
        startService();

        until("the usage reports uploaded", () -> !server.records("function_reports").isEmpty()
                && DBFunctionReportManager.getInstance(app).loadAll().isEmpty());
        assertEquals("一键上网", server.records("function_reports").get(0).get("functionName"));

        LocationResultEvent location = new LocationResultEvent();
        location.setLatitude(36.1);
        location.setLongitude(120.3);
        // Posted on the default EventBus, where the service receives location results.
        EventBus.getDefault().post(location);
        until("the idle location uploaded", () -> !server.records("idle_locations").isEmpty());
        // The server stores the latitude as the string 36.1.
        assertEquals("36.1", server.records("idle_locations").get(0).get("latitude"));
    }
}
