/*
 * Starts the real main activities and checks the traveller 机场服务 tab and the staff 功能 tab, both
 * built from the lapps records of the server rule. The file also holds static helpers that the
 * other tests in this package import: texts walks a view tree for visible text, tap clicks by text
 * the way a finger would, and prefs and fragment reach shared preferences and support fragments.
 * freshPrefs runs before each test so startup skips straight to the main screen and the staff user
 * begins with no saved functions.
 */
package com.galvera.module_airportservice;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.utils.DBLAppManager;
import com.galvera.libdb.utils.DBLAppSelectManager;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.ui.activity.EmployeeMainActivity;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.main.ui.activity.SplashActivity;
import com.galvera.module_airportservice.ui.activity.InquireServiceActivity;
import com.galvera.module_airportservice.ui.fragment.AirportServiceFragment;
import com.galvera.module_airportservice.ui.fragment.FunctionFragment;

import com.galvera.testing.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The two service tabs as the app shows them: the traveller's 机场服务 tab in MainActivity and the
 * staff 功能 tab in EmployeeMainActivity, their tiles from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabsTest {
    /**
     * The staff user's id. Saved and cached functions are keyed by its string form, STAFF_ID + "".
     */
    static final long STAFF_ID = 10002L;

    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    @Before
    public void freshPrefs() {
        // These preferences are written before any activity starts, so the startup path sees them
        // on its first read.
        prefs("ApsesSet").put("isShowSplash", false);
        prefs("ApsesSet").put("agreeNoteFirst", true);
        // Clears the functions saved for the staff user so that each test starts with none.
        DBLAppSelectManager.getInstance(RuntimeEnvironment.getApplication()).deleteItem(STAFF_ID + "");
    }

    static SharedPreferencesHelper prefs(String name) {
        return SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), name);
    }

    /**
     * Returns the first attached support fragment of the given type, or null. Callers poll it
     * because the tabs add their fragments after setup.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Collects text depth-first in child order. It skips any subtree that is not VISIBLE and any
     * TextView with empty text, so a row with a title and a body adds two strings.
     */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** Taps the view showing the text as a finger would: its row in a list, else the first clickable view holding it. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull(text + " shows", v);
        // Climbs the parents until it reaches a clickable view. If an AdapterView comes first, the
        // current view is that list's row, and the click goes through performItemClick with the
        // row's position and id so the list's item listener fires.
        while (!v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                // Runs the main looper until idle, so work posted by the click, such as an
                // activity start or an adapter update, is done before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name of the next activity started from the application, or null if none
     * was started.
     */
    static String nextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Builds one lapps record: a traveller app for Android with an empty entry address. number
     * sets its order, and enable 0 keeps it off the list.
     */
    private static void lapp(List<Map<String, Object>> rows, long id, String name, String type, long number, int enable) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("lappName", name);
        row.put("entryAddress", "");
        row.put("typeName", type);
        row.put("number", number);
        row.put("enable", enable);
        row.put("termTypes", "Android");
        row.put("lappType", "traveller");
        rows.add(row);
    }

    /**
     * Starts the app the way a user does. SplashActivity runs first, then MainActivity is built
     * from the intent the splash started, and the third bottom tab is selected.
     */
    private RecyclerView travellerTiles() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        CommonTabLayout tabs = main.findViewById(com.galvera.main.R.id.ctl_main_navagition);
        // Checks the tab's label before clicking it, so a reordered tab bar fails here rather than
        // on a later assertion.
        assertTrue(texts(tabs.getChildAt(2)).contains("机场服务"));
        tabs.getChildAt(2).performClick();
        FunctionFragment tab = fragment(main, FunctionFragment.class);
        assertNotNull("the 机场服务 tab is the route /airportService/asmain", tab);
        RecyclerView tiles = tab.getView().findViewById(R.id.rcl_function);
        until("the tiles", () -> tiles.getAdapter() != null && tiles.getChildCount() > 0);
        // Drops the activities started during startup, so nextActivity sees only the one started
        // by the test's tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tiles;
    }

    @Test
    public void travellerTabShowsTheEnabledAppsByTypeAndOpensOne() throws Exception {
        RecyclerView tiles = travellerTiles();
        List<String> shown = texts(tiles);
        // Each group shows a type header followed by its apps: 出行 with four apps, then 服务.
        assertEquals("出行", shown.get(0));
        assertEquals(shown.subList(1, 5).toString(), "[航班动态, 机场交通, 查询服务, 机场指南]");
        assertEquals("服务", shown.get(5));
        assertFalse("a disabled app is left out", shown.contains("打车预约"));
        assertFalse("a staff-only app is left out", shown.contains("航班列表"));

        tap(tiles, "查询服务");
        assertEquals(InquireServiceActivity.class.getName(), nextActivity());
    }

    @Test
    public void appsGroupByTypeInNumberOrder() throws Exception {
        // Replaces every lapps record with five. Sorting the enabled ones by number gives A(甲),
        // B(乙), C(乙), D(甲), and each type keeps the place where it first appears, so the result is
        // 甲: A, D, then 乙: B, C. E is left out because enable is 0.
        List<Map<String, Object>> rows = server.records("lapps");
        rows.clear();
        lapp(rows, 1, "C", "乙", 3, 1);
        lapp(rows, 2, "A", "甲", 1, 1);
        lapp(rows, 3, "B", "乙", 2, 1);
        lapp(rows, 4, "D", "甲", 4, 1);
        lapp(rows, 5, "E", "甲", 5, 0);
        assertEquals("[甲, A, D, 乙, B, C]", texts(travellerTiles()).toString());
    }

    /**
     * The controller for the current staff screen, kept so a test can destroy that screen and
     * start a fresh one.
     */
    private ActivityController<EmployeeMainActivity> staff;

    /**
     * Logs the staff user in through the Apses preferences, then starts EmployeeMainActivity. It
     * waits first for the 功能 tab fragment, then for the catalogue to list 航班列表, which the
     * traveller tab leaves out.
     */
    private AirportServiceFragment staffTab() throws InterruptedException {
        prefs("Apses").put("userId", STAFF_ID);
        prefs("Apses").put("username", "13800000002");
        prefs("Apses").put("realname", "李娜");
        prefs("Apses").put("source", "staff");
        staff = Robolectric.buildActivity(EmployeeMainActivity.class).setup().visible();
        until("the 功能 tab", () -> fragment(staff.get(), AirportServiceFragment.class) != null);
        AirportServiceFragment tab = fragment(staff.get(), AirportServiceFragment.class);
        View other = tab.getView().findViewById(R.id.expandableListView);
        until("the catalogue", () -> texts(other).contains("航班列表"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab;
    }

    /**
     * Returns the names saved for STAFF_ID in the selection table, in the order they were stored.
     */
    private static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (FunctionLAppEntity e : DBLAppSelectManager.getInstance(RuntimeEnvironment.getApplication()).queryList(STAFF_ID + "")) {
            names.add(e.getLappName());
        }
        return names;
    }

    @Test
    public void staffTabKeepsMyFunctionsAcrossStartsAndOpensThem() throws Exception {
        View tab = staffTab().getView();
        List<String> cached = new ArrayList<>();
        // DBLAppManager holds the catalogue cached under the staff id; it must include staff apps
        // and shared apps, but not traveller-only or disabled ones.
        for (FunctionLAppEntity e : DBLAppManager.getInstance(RuntimeEnvironment.getApplication()).queryList(STAFF_ID + "")) {
            cached.add(e.getLappName());
        }
        assertTrue("the catalogue is cached", cached.contains("航班列表") && cached.contains("查询服务"));
        assertFalse("traveller-only and disabled apps are not", cached.contains("一键上网") || cached.contains("打车预约"));
        assertEquals("12月航班换季，部分航班起降时刻调整，请以航班动态为准。",
                ((TextView) tab.findViewById(R.id.tv_notice_content)).getText().toString());
        // Searches the whole window rather than the tab for the guide text.
        assertNotNull("the guide points at the app store entry", withText(staff.get().getWindow().getDecorView(), "这里是常用应用"));
        // Tapping the notice opens a dialog that holds the full notice text.
        tap(tab, "12月航班换季，部分航班起降时刻调整，请以航班动态为准。");
        assertNotNull("the notice opens in full", withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "12月航班换季，部分航班起降时刻调整，请以航班动态为准。"));
        ShadowDialog.getLatestDialog().dismiss();

        // Enters edit mode and picks two catalogue entries. After 完成, the picks are saved in the
        // order they were tapped.
        tap(tab, "＋ 添加常用功能");
        tap(tab.findViewById(R.id.expandableListView), "查询服务");
        tap(tab.findViewById(R.id.expandableListView), "服务监察");
        assertEquals("完成", ((TextView) tab.findViewById(R.id.tv_top_sure)).getText().toString());
        tap(tab, "完成");
        assertEquals("[查询服务, 服务监察]", saved().toString());

        // Destroys the activity and builds a new one with the same preferences, which shows the
        // picks are read back from the database.
        staff.pause().stop().destroy();
        tab = staffTab().getView();
        GridView mine = tab.findViewById(R.id.gridview);
        until("my functions", () -> mine.getChildCount() == 2);
        assertEquals("[查询服务, 服务监察]", texts(mine).toString());
        // Now that 服务监察 is one of my functions, it no longer appears in the catalogue list.
        assertFalse(texts(tab.findViewById(R.id.expandableListView)).contains("服务监察"));

        tap(mine, "查询服务");
        assertEquals(InquireServiceActivity.class.getName(), nextActivity());
    }

    @Test
    public void dragReordersAndRemovingSavesTheRest() throws Exception {
        DBLAppSelectManager selected = DBLAppSelectManager.getInstance(RuntimeEnvironment.getApplication());
        List<FunctionLAppEntity> mine = new ArrayList<>();
        // Seeds three saved functions, one of which names an app the catalogue no longer has;
        // loading must drop that one from both the grid and the table.
        for (String name : new String[]{"查询服务", "服务监察", "已下线的应用"}) {
            FunctionLAppEntity e = new FunctionLAppEntity();
            e.setLappName(name);
            e.setUserId(STAFF_ID + "");
            mine.add(e);
        }
        selected.insertList(mine);
        View tab = staffTab().getView();
        GridView grid = tab.findViewById(R.id.gridview);
        until("my functions", () -> grid.getChildCount() == 2);
        assertEquals("an app the catalogue no longer has is dropped", "[查询服务, 服务监察]", saved().toString());

        // Starts a drag by calling the grid's long-click listener on the first cell directly. It
        // then sends a move to the centre of the second cell and a release at the same point; the
        // drop swaps the two cells.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View to = grid.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        float x = to.getLeft() + to.getWidth() / 2f;
        float y = to.getTop() + to.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[服务监察, 查询服务]", texts(grid).toString());

        // Removes 服务监察, which is the first cell after the swap; the saved list is checked only
        // after 完成.
        tap(grid, "删除");
        assertEquals("[查询服务]", texts(grid).toString());
        tap(tab, "完成");
        assertEquals("[查询服务]", saved().toString());
    }
}
