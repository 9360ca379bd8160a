/*
 * Maps FlightQueryByCityHistroyEntity objects to rows holding an auto-incremented id, a city name,
 * a city code, a user id and a required long time value. AbstractDao calls bindValues to fill
 * insert and update statements, readEntity to build or refill objects from cursor rows, and
 * updateKeyAfterInsert to store the new row id in the object after an insert. The column order in
 * createTable must match the Properties ordinals, the bind indexes and the cursor offsets.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLIGHT_QUERY_BY_CITY_HISTROY_ENTITY".
*/
public class FlightQueryByCityHistroyEntityDao extends AbstractDao<FlightQueryByCityHistroyEntity, Long> {

    public static final String TABLENAME = "FLIGHT_QUERY_BY_CITY_HISTROY_ENTITY";

    /**
     * Properties of entity FlightQueryByCityHistroyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityCode = new Property(2, String.class, "cityCode", false, "CITY_CODE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * long.class rather than Long makes systemTime a primitive that cannot be null, which
         * matches its NOT NULL column.
         */
        public final static Property SystemTime = new Property(4, long.class, "systemTime", false, "SYSTEM_TIME");
    }


    public FlightQueryByCityHistroyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FlightQueryByCityHistroyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
        // the largest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"FLIGHT_QUERY_BY_CITY_HISTROY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"CITY_CODE\" TEXT," + // 2: cityCode
                "\"USER_ID\" TEXT," + // 3: userId
                "\"SYSTEM_TIME\" INTEGER NOT NULL );"); // 4: systemTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLIGHT_QUERY_BY_CITY_HISTROY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlightQueryByCityHistroyEntity entity) {
        // Clearing the bindings first makes every nullable field left unbound below go in as NULL
        // rather than a value from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With a null id, nothing is bound here and SQLite picks the next id on insert.
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        // systemTime is primitive, so it is bound every time without a null check.
        stmt.bindLong(5, entity.getSystemTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlightQueryByCityHistroyEntity entity) {
        // Same steps as the DatabaseStatement overload, on a raw Android statement; the two must
        // bind the same values to the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getSystemTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the id at this entity's first cursor column, or null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FlightQueryByCityHistroyEntity readEntity(Cursor cursor, int offset) {
        // Cursor column offset + i feeds field i; systemTime at offset + 4 is read without an
        // isNull check because its column is NOT NULL.
        FlightQueryByCityHistroyEntity entity = new FlightQueryByCityHistroyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getLong(offset + 4) // systemTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FlightQueryByCityHistroyEntity entity, int offset) {
        // Refills an existing object from the same offsets as the method above, overwriting all
        // five fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSystemTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FlightQueryByCityHistroyEntity entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so an entity inserted with a null
        // id that gets row 40 holds id 40 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FlightQueryByCityHistroyEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FlightQueryByCityHistroyEntity entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
