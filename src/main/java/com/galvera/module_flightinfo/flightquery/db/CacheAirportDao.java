/*
 * Names the columns of the cached airport table and, when constructed, sets the inherited database
 * helper from the base class's getInstance using the given Context.
 */
package com.galvera.module_flightinfo.flightquery.db;

import android.content.Context;

import com.galvera.libbase.base.BaseDao;

public class CacheAirportDao extends BaseDao {

    // table and column names of the cached airport table
    private String tableName = "Airport";
    private String idColumn = "id";
    private String iataColumn = "iata";
    private String icaoColumn = "icao";
    private String cnNameColumn = "cn";
    private String cnShortColumn = "cnShort";
    private String enNameColumn = "en";
    private String regionIdColumn = "regionId";
    private String regionNameColumn = "regionName";

    public CacheAirportDao(Context context) {
        // dbHelper is the field inherited from BaseDao; it is set here because the subclass adds
        // no other setup.
        dbHelper = getInstance(context);
    }

}
