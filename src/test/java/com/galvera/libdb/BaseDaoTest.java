/*
 * Opens the database through CacheAirportDao, writes one Airport row by its column names, and
 * opens it again through a second dao. It checks that both daos get the same SQLiteDatabase object
 * and that the second one reads the row back. BaseDao.clearDb runs after the test so a later test
 * does not inherit the shared database.
 */
package com.galvera.libdb;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.libbase.base.BaseDao;
import com.galvera.module_flightinfo.flightquery.db.CacheAirportDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * CacheAirportDao 通过 BaseDao 打开原生库，Airport 表按它的列名可读写；各 dao 共用一个库。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDaoTest {

    @After
    public void tearDown() {
        BaseDao.clearDb();
    }

    @Test
    public void airportCacheTableIsCreatedAndShared() {
        Application app = RuntimeEnvironment.getApplication();
        CacheAirportDao dao = new CacheAirportDao(app);
        // Each dao here is built from the same application, and openDatabase is how both reach the
        // shared library database.
        SQLiteDatabase db = dao.openDatabase();

        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("iata", "TAO");
        values.put("icao", "ZSQD");
        values.put("cn", "青岛");
        values.put("cnShort", "青岛");
        values.put("en", "Qingdao");
        values.put("regionId", 1L);
        values.put("regionName", "国内");
        // insert returns the new row id, or -1 on failure, so a positive value shows the row was
        // written with these column names.
        assertTrue(db.insert("Airport", null, values) > 0);

        SQLiteDatabase again = new CacheAirportDao(app).openDatabase();
        // assertSame checks that it is the same object, not just a second connection to the same
        // file.
        assertSame(db, again);
        Cursor c = again.rawQuery("select cn from Airport where iata = ?", new String[]{"TAO"});
        assertTrue(c.moveToFirst());
        assertEquals("青岛", c.getString(0));
        // The cursor is closed by hand because the database stays open and shared after the test
        // method returns.
        c.close();
    }
}
