/*
 * Opens 查询服务 through RouteConstant.goToIntentWithTravel and checks how the plates from the server
 * records are grouped, ordered and opened. A plate either opens a TbsWebviewActivity page, whose
 * URL is built from an article id or used as given, or opens InquireServiceNextActivity with its
 * plateId to list articles that open in the same two ways. Starts made from the application
 * context are read through next(); starts made by an activity are read through that activity's
 * shadow.
 */
package com.galvera.module_airportservice;

import static com.galvera.testing.Wait.until;
import static com.galvera.module_airportservice.ServiceTabsTest.tap;
import static com.galvera.module_airportservice.ServiceTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_airportservice.ui.activity.InquireServiceActivity;
import com.galvera.module_airportservice.ui.activity.InquireServiceNextActivity;
import com.galvera.module_airportservice.ui.activity.TbsWebviewActivity;

import com.galvera.testing.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 查询服务 as the tile opens it: the plates grouped by classify, then a plate's article page or its
 * article list.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiriesTest {
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    /**
     * Returns the next activity started on the application, or null when none was started, so
     * callers wait first when the start happens asynchronously.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the next started activity and checks that it is the X5 web page with the given
     * titleName and url extras.
     */
    private static void assertWebPage(String title, String url) {
        Intent web = next();
        assertEquals(TbsWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("titleName"));
        assertEquals(url, web.getStringExtra("url"));
    }

    @Test
    public void platesOpenAnArticlePageOrAnArticleList() throws Exception {
        RouteConstant.goToIntentWithTravel(RuntimeEnvironment.getApplication(), "查询服务", "/inquire/main", "0", "", null);
        Intent route = next();
        assertEquals(InquireServiceActivity.class.getName(), route.getComponent().getClassName());
        InquireServiceActivity plates = Robolectric.buildActivity(InquireServiceActivity.class, route).setup().visible().get();
        RecyclerView grid = plates.findViewById(R.id.rcl);
        until("the plates", () -> grid.getChildCount() > 0);
        assertEquals("[出行指南, 旅客须知, 乘机流程, 机场设施, 机场地图, 行李规定]", texts(grid).toString());

        tap(grid, "旅客须知");
        // A tap on an article plate starts the page asynchronously, so the test waits. A tap on a
        // list plate below is read at once from the plates activity.
        until("the article", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // An article plate opens the service article path, which ends in the article id followed
        // by /html.
        assertWebPage("旅客须知", "https://service.example/api/travel-service/travel/queryservice/article/101/html");

        tap(grid, "机场地图");
        until("the article", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // This plate opens its link as given, not through the article path.
        assertWebPage("机场地图", "https://portal.example/pages/map.html");

        tap(grid, "行李规定");
        Intent list = shadowOf(plates).getNextStartedActivity();
        assertEquals(InquireServiceNextActivity.class.getName(), list.getComponent().getClassName());
        // The list screen receives the plate's id as the int extra plateId; the 0 passed here is
        // only the fallback returned if the extra is missing.
        assertEquals(4, list.getIntExtra("plateId", 0));
        InquireServiceNextActivity articles = Robolectric.buildActivity(InquireServiceNextActivity.class, list).setup().visible().get();
        RecyclerView rows = articles.findViewById(R.id.rcl);
        until("the articles", () -> rows.getChildCount() > 0);
        // Articles open in the same two ways as plates: a link opens as given, and any other
        // article opens the service path built from its id.
        assertEquals("[随身行李, 托运行李查询]", texts(rows).toString());
        tap(rows, "托运行李查询");
        assertWebPage("托运行李查询", "https://portal.example/pages/baggage.html");
        tap(rows, "随身行李");
        assertWebPage("随身行李", "https://service.example/api/travel-service/travel/queryservice/article/105/html");
    }

    @Test
    public void aPlateWithoutClassifyJoinsTheFirstGroupOnce() throws Exception {
        // This plate has no classify key. The expected grid places it once, inside the first
        // group, between 乘机流程 and 机场设施, rather than in a group of its own.
        java.util.Map<String, Object> plate = new java.util.LinkedHashMap<>();
        plate.put("plateId", 5);
        plate.put("name", "失物招领");
        plate.put("logo", "");
        plate.put("type", "文本");
        plate.put("sort", 5);
        server.records("inquire_plates").add(plate);
        RouteConstant.goToIntentWithTravel(RuntimeEnvironment.getApplication(), "查询服务", "/inquire/main", "0", "", null);
        InquireServiceActivity plates = Robolectric.buildActivity(InquireServiceActivity.class, next()).setup().visible().get();
        RecyclerView grid = plates.findViewById(R.id.rcl);
        until("the plates", () -> grid.getChildCount() > 0);
        assertEquals("[出行指南, 旅客须知, 乘机流程, 失物招领, 机场设施, 机场地图, 行李规定]", texts(grid).toString());
    }

    @Test
    public void aPlateWithoutArticlesShowsTheEmptyView() throws Exception {
        // With no article records left, the list request returns no rows, so the adapter shows its
        // empty view; that view's 暂无数据 text counts as a child.
        server.records("inquire_articles").clear();
        // Starts the list screen directly with plateId 4, without going through the plate grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquireServiceNextActivity.class).putExtra("plateId", 4);
        InquireServiceNextActivity articles = Robolectric.buildActivity(InquireServiceNextActivity.class, intent).setup().visible().get();
        RecyclerView rows = articles.findViewById(R.id.rcl);
        until("the empty view", () -> rows.getChildCount() > 0);
        assertTrue(texts(rows).contains("暂无数据"));
    }
}
