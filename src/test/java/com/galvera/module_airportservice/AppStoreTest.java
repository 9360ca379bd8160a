/*
 * Drives the app store and version history screens under Robolectric against the StandInServer
 * rule, checking what each screen shows and which activity or service it starts next. Each test
 * builds a screen with Robolectric.buildActivity and waits with until for rows to appear, because
 * the lists fill only after a request answers. It then taps by visible text with
 * ServiceTabsTest.tap, reads the started Intent from a shadow, and builds the next screen from
 * that Intent. The first test follows one app all the way from the list through search, detail,
 * download and install to launch.
 */
package com.galvera.module_airportservice;

import static com.galvera.testing.Wait.until;
import static com.galvera.module_airportservice.ServiceTabsTest.tap;
import static com.galvera.module_airportservice.ServiceTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.utils.DBAppStoreInfoManager;
import com.galvera.module_airportservice.ui.activity.AppStoreDetailActicity;
import com.galvera.module_airportservice.ui.activity.HistoryVersionActivity;
import com.galvera.module_airportservice.ui.activity.HistoryVersionDetailActivity;
import com.galvera.module_airportservice.ui.activity.LAppAndNativeAppListActivity;
import com.galvera.testing.StandInServer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * The app store the staff 功能 tab opens (list, search, pages, detail, download, install, open) and
 * the version history the mine tabs open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {
    /**
     * A JUnit rule field is created again for each test, so records a test adds here never reach
     * another test; each test adds them before building its activity, so the first request already
     * sees them.
     */
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    /**
     * Waits until the recycler has laid out at least one child. The adapter fills only after the
     * list request answers, so reading the list earlier would give nothing.
     */
    private RecyclerView storeList(LAppAndNativeAppListActivity store) throws InterruptedException {
        RecyclerView list = store.findViewById(R.id.recycler_view);
        until("the apps", () -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The bottom button's label is how the detail screen shows state: 下载 before the file exists,
     * 安装 once the download has finished, and 打开 once the package resolves to a launchable
     * activity.
     */
    private static String button(AppStoreDetailActicity detail) {
        return ((Button) detail.findViewById(R.id.btn_bottom)).getText().toString();
    }

    @Test
    public void storeListsTheNewestOfEachAppSearchesDownloadsInstallsAndOpens() throws Exception {
        LAppAndNativeAppListActivity store = Robolectric.buildActivity(LAppAndNativeAppListActivity.class).setup().visible().get();
        RecyclerView list = storeList(store);
        // texts gives each row's name and then its version, so three apps make six strings; the
        // test's name holds that each app appears once, at its newest version.
        assertEquals("[智慧机场, v1.0.0, 机场运行, v2.1.0, 航显助手, v1.3.0]", texts(list).toString());

        EditText search = store.findViewById(R.id.condition);
        search.setText("航显");
        // The search runs from the keyboard's search action, so the test sends IME_ACTION_SEARCH
        // after it fills in the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two strings mean one row, which is the name and the version of the single match.
        until("the search", () -> texts(list).size() == 2);
        assertEquals("[航显助手, v1.3.0]", texts(list).toString());

        tap(list, "航显助手");
        // The row tap starts the detail screen from the store activity, so the intent is read from
        // that activity's shadow; the same intent is used again later to rebuild the detail
        // screen.
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(AppStoreDetailActicity.class.getName(), open.getComponent().getClassName());
        AppStoreDetailActicity detail = Robolectric.buildActivity(AppStoreDetailActicity.class, open).setup().visible().get();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("航显助手", "v1.3.0", "13")));
        File apk = new File(AppInfoConstant.fileSavePath + "航显助手.apk");
        // Removes any file left by an earlier run, because the button's label depends on whether
        // this file exists and must start at 下载.
        apk.delete();
        assertEquals("下载", button(detail));

        tap(detail.getWindow().getDecorView(), "下载");
        // Robolectric only records started services and does not run them. The test therefore
        // waits for the start request, builds FileDownloadService.SharedMainProcessService from
        // that intent, and calls startCommand with flags 0 and startId 1 so the download can go
        // ahead.
        until("the download service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent downloader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, downloader).create().startCommand(0, 1);
        List<Long> saved = new ArrayList<>();
        // The local app store table must already hold app id 4 at this point, so the download is
        // recorded before it finishes.
        for (AppStoreInfoDto dto : DBAppStoreInfoManager.getInstance(RuntimeEnvironment.getApplication()).loadAll()) {
            saved.add(dto.getAppId());
        }
        assertTrue("the download is recorded", saved.contains(4L));
        until("the download", Duration.ofMillis(25), () -> "安装".equals(button(detail)));
        // An APK is a zip archive, so finding AndroidManifest.xml in the saved file shows that
        // package bytes were written to disk.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull("the package of that version", zip.getEntry("AndroidManifest.xml"));
        }

        tap(detail.getWindow().getDecorView(), "安装");
        // Install is started from the application context, so its intent is read from the
        // application's shadow; it must be ACTION_VIEW with the APK MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Registers an activity with a MAIN/LAUNCHER filter for the app's package in the shadow
        // package manager, so a launch lookup for com.galvera.apses.fids now finds one.
        ComponentName main = new ComponentName("com.galvera.apses.fids", "com.galvera.apses.fids.MainActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // A new detail screen is built from the same intent because the check for an installed
        // package happens at setup, and the earlier screen was built before the package existed.
        AppStoreDetailActicity again = Robolectric.buildActivity(AppStoreDetailActicity.class, open).setup().get();
        assertEquals("打开", button(again));
        tap(again.getWindow().getDecorView(), "打开");
        assertEquals(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void longListsComeInPagesOfTwenty() throws Exception {
        // Adds 25 apps, ids 10 through 34, each with its own package, to the version records
        // before the store loads, so the list spans more than one page.
        List<Map<String, Object>> versions = server.records("app_versions");
        for (int i = 10; i < 35; i++) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("appId", (long) i);
            v.put("appName", "应用" + i);
            v.put("packageName", "example.app" + i);
            v.put("version", "1.0");
            v.put("build", 1);
            versions.add(v);
        }
        LAppAndNativeAppListActivity store = Robolectric.buildActivity(LAppAndNativeAppListActivity.class).setup().visible().get();
        RecyclerView list = storeList(store);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the last row of page one asks for the next page. A count of 29 means the
        // second page brought back 9 rows, fewer than 20.
        list.scrollToPosition(19);
        until("the second page", () -> list.getAdapter().getItemCount() == 29);
        // Scrolls to the end again, then lets 200 ms of real time and 200 ms of main looper time
        // pass. A short page ends paging, so the count stays at 29 and no toast appears.
        list.scrollToPosition(28);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(29, list.getAdapter().getItemCount());
        assertEquals("a short page ends paging: no page 3 is asked for", null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionHistoryListsThisAppsVersionsAndShowsOne() throws Exception {
        // Opens history through the ARouter path with isFromEmployee set to true, then builds the
        // screen from the intent that ARouter started on the application.
        ARouter.getInstance().build(RouteConstant.HistoryVersion)
                .withBoolean("isFromEmployee", true).navigation();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryVersionActivity.class.getName(), route.getComponent().getClassName());
        HistoryVersionActivity history = Robolectric.buildActivity(HistoryVersionActivity.class, route).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Two versions make two rows. texts gives each row's title followed by one more string,
        // which is why the second row's title sits at index 2.
        until("the versions", () -> list.getChildCount() == 2);
        List<String> rows = texts(list);
        assertEquals("V1.0.0更新", rows.get(0));
        assertEquals("V0.9.0更新", rows.get(2));

        tap(list, "V0.9.0更新");
        Intent show = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryVersionDetailActivity.class.getName(), show.getComponent().getClassName());
        HistoryVersionDetailActivity detail = Robolectric.buildActivity(HistoryVersionDetailActivity.class, show).setup().visible().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("试运行：航班查询与出行指南"));
    }
}
