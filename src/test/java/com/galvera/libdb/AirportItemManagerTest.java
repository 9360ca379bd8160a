/*
 * Inserts three airports in two region groups into DBAirportItemManager, then checks lookups by
 * group, by exact Chinese name and by substring, and checks that resetTables leaves nothing to
 * load.
 */
package com.galvera.libdb;

import android.app.Application;
import android.content.Context;

import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 城市缓存：按分组（国内/国际）取列表，按中文名精确/模糊查找，重置后为空。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirportItemManagerTest {

    @Test
    public void citiesAreFoundByGroupAndName() {
        Context ctx = RuntimeEnvironment.getApplication();
        DBAirportItemManager manager = new DBAirportItemManager(ctx);
        manager.insertItems(Arrays.asList(
                new AirportItemPojo(1L, "TAO", "青岛", "Q", 100001L),
                new AirportItemPojo(2L, "PEK", "北京首都", "B", 100001L),
                new AirportItemPojo(3L, "NRT", "东京成田", "D", 100002L)));

        // Group 100001 holds TAO and PEK, so the group lookup returns 2.
        assertEquals(2, manager.findById(100001L).size());
        assertEquals("NRT", manager.queryList(100002L).get(0).getIata());
        assertEquals("PEK", manager.findByName("北京首都").getIata());
        // The exact lookup gives null for "北京" because only "北京首都" is stored, whereas searchByName
        // at the next step matches the substring "首都".
        assertNull(manager.queryAirportByAirportName("北京"));
        assertEquals("北京首都", manager.searchByName("首都").get(0).getCn());

        // After the reset, loadAll returns an empty list rather than null.
        manager.resetTables();
        assertTrue(manager.loadAll().isEmpty());
    }
}
