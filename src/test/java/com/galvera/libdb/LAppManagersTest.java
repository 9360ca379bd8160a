/*
 * Checks the two light-app stores, one for all apps and one for the apps a user selected, both
 * filled through insertList with entities from the app helper. It checks lookups by user and by
 * name, deleting everything from the all-apps store, and deleting from the selected store one
 * entity at a time or per user.
 */
package com.galvera.libdb;

import android.app.Application;
import android.content.Context;

import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.utils.DBLAppManager;
import com.galvera.libdb.utils.DBLAppSelectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 轻应用：所有应用与用户选择的应用两个库，按 userId 查询、按名称查询、删除。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LAppManagersTest {

    /**
     * Builds an enabled light app that differs only in name and user id, so the tests can rebuild
     * an equal entity for lookups and deletes.
     */
    private static FunctionLAppEntity app(String name, String userId) {
        FunctionLAppEntity e = new FunctionLAppEntity();
        e.setLappName(name);
        e.setUserId(userId);
        e.setEnable(1);
        return e;
    }

    /**
     * Reduces entities to their names so lists can be compared in order with Arrays.asList.
     */
    private static List<String> names(List<FunctionLAppEntity> list) {
        List<String> n = new ArrayList<>();
        for (FunctionLAppEntity e : list) n.add(e.getLappName());
        return n;
    }

    @Test
    public void allAppsAreQueriedByUserAndByName() {
        Context ctx = RuntimeEnvironment.getApplication();
        DBLAppManager manager = new DBLAppManager(ctx);
        manager.insertList(Arrays.asList(app("航班动态", "7"), app("停车缴费", "7"), app("贵宾", "8")));

        // User 7's apps come back in insertion order, and user 8's app is not included.
        assertEquals(Arrays.asList("航班动态", "停车缴费"), names(manager.queryList("7")));
        assertEquals(1, manager.queryListByName("贵宾").size());
        assertTrue(manager.queryListByName("失物招领").isEmpty());

        // After deleteAllDir even user 7's key lookup is empty, so the call clears rows for every
        // user.
        manager.deleteAllDir();
        assertTrue(manager.queryByKey("7").isEmpty());
    }

    @Test
    public void selectedAppsAreDeletedPerUserOrOneByOne() {
        Context ctx = RuntimeEnvironment.getApplication();
        DBLAppSelectManager manager = new DBLAppSelectManager(ctx);
        manager.insertList(Arrays.asList(app("航班动态", "7"), app("停车缴费", "7"), app("贵宾", "8")));

        // The entity passed in is built again rather than being the inserted object, yet it
        // removes the matching stored row.
        manager.deleteInfo(app("航班动态", "7"));
        assertEquals(Arrays.asList("停车缴费"), names(manager.queryList("7")));

        // Deleting by user id leaves user 8's selection, as the key lookup on "8" shows.
        manager.deleteItem("7");
        assertTrue(manager.queryList("7").isEmpty());
        assertEquals(Arrays.asList("贵宾"), names(manager.queryByKey("8")));
    }
}
