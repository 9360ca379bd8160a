/*
 * Fills the city-pair and flight-number history managers with twelve and eleven entries for user
 * "7" plus one entry for user "8". It checks that loadRecent returns at most ten entries per user
 * with the newest first, that lookups by city name or flight number return only exact matches, and
 * that deleting by user leaves other users' history in place.
 */
package com.galvera.libdb;

import android.app.Application;
import android.content.Context;

import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;
import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;
import com.galvera.libdb.utils.DBFlightQueryByFNumHistoryManager;
import com.galvera.libdb.utils.DBFlightQueryHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 航班查询历史：按用户取最新10条（新的在前），按城市对/航班号查重，按用户删除。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightHistoryManagersTest {

    @Test
    public void cityHistoryKeepsTenNewestPerUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        DBFlightQueryHistoryManager manager = new DBFlightQueryHistoryManager(ctx);
        // The system times run from 1000 to 1011, so the ten newest are 城市11 down to 城市2, and 城市0
        // and 城市1 are left out of loadRecent.
        for (int i = 0; i < 12; i++) {
            FlightQueryByCityHistroyEntity e = new FlightQueryByCityHistroyEntity();
            e.setCityName("青岛-城市" + i);
            e.setCityCode("TAO-C" + i);
            e.setUserId("7");
            e.setSystemTime(1000 + i);
            manager.saveEntry(e);
        }
        FlightQueryByCityHistroyEntity other = new FlightQueryByCityHistroyEntity();
        other.setCityName("北京-上海");
        other.setUserId("8");
        // The second user's entry is written with insertInfo and no system time; it has to stay
        // out of user 7's list and survive user 7's deletion.
        manager.insertInfo(other);

        List<FlightQueryByCityHistroyEntity> recent = manager.loadRecent("7");
        assertEquals(10, recent.size());
        assertEquals("青岛-城市11", recent.get(0).getCityName());
        assertEquals("青岛-城市2", recent.get(9).getCityName());
        assertEquals(1, manager.loadByCity("北京-上海").size());
        // The lookup by name only matches a whole stored city pair, so "北京-广州" finds nothing even
        // though "北京-上海" is stored.
        assertTrue(manager.queryListByName("北京-广州").isEmpty());

        // Although the method is named for a city, it is given the user id "7" here; the next two
        // checks show that user 7's rows are gone and user 8's row stays.
        manager.deleteByCity("7");
        assertTrue(manager.queryList("7").isEmpty());
        assertEquals(1, manager.loadRecent("8").size());
    }

    @Test
    public void flightNumberHistoryKeepsTenNewestPerUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        DBFlightQueryByFNumHistoryManager manager = new DBFlightQueryByFNumHistoryManager(ctx);
        // saved out of time order: the newest must still come first
        long[] times = {5000, 1000, 9000, 3000, 7000, 2000, 8000, 4000, 6000, 10000, 11000};
        for (long t : times) {
            manager.saveEntry(new FlightQueryByFNumHistroyEntity(t, "MU" + t, "7"));
        }
        manager.insertInfo(new FlightQueryByFNumHistroyEntity(20000, "CA1501", "8"));

        List<FlightQueryByFNumHistroyEntity> recent = manager.loadRecent("7");
        assertEquals(10, recent.size());
        assertEquals("MU11000", recent.get(0).getFNum());
        assertEquals("MU2000", recent.get(9).getFNum());
        assertEquals(1, manager.loadByNumber("CA1501").size());
        assertTrue(manager.queryListByName("CA1502").isEmpty());

        // deleteItem takes the user id here and clears only user 7's flight-number history.
        manager.deleteItem("7");
        assertTrue(manager.loadRecent("7").isEmpty());
        assertEquals(1, manager.queryList("8").size());
    }
}
