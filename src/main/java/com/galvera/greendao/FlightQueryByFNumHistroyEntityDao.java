/*
 * Maps FlightQueryByFNumHistroyEntity objects to a three-column table through greenDAO's
 * AbstractDao, with no primary key, as the Void key type shows. createTable and dropTable manage
 * the schema, bindValues writes an entity into a statement, and readEntity builds or refills an
 * entity from a cursor row. Every key method returns null or false, so entities never carry a key,
 * and nothing is written back to the entity after an insert.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLIGHT_QUERY_BY_FNUM_HISTROY_ENTITY".
*/
public class FlightQueryByFNumHistroyEntityDao extends AbstractDao<FlightQueryByFNumHistroyEntity, Void> {

    public static final String TABLENAME = "FLIGHT_QUERY_BY_FNUM_HISTROY_ENTITY";

    /**
     * Properties of entity FlightQueryByFNumHistroyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give each column's position, matching createTable and the offsets used
         * in readEntity; bind indexes are one higher.
         */
        public final static Property SystemTime = new Property(0, long.class, "systemTime", false, "SYSTEM_TIME");
        public final static Property fNum = new Property(1, String.class, "fNum", false, "F_NUM");
        public final static Property userId = new Property(2, String.class, "userId", false, "USER_ID");
    }


    public FlightQueryByFNumHistroyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FlightQueryByFNumHistroyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SYSTEM_TIME is NOT NULL and backed by a long property, so it always has a value, while
        // F_NUM and USER_ID accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FLIGHT_QUERY_BY_FNUM_HISTROY_ENTITY\" (" + //
                "\"SYSTEM_TIME\" INTEGER NOT NULL ," + // 0: systemTime
                "\"F_NUM\" TEXT," + // 1: fNum
                "\"USER_ID\" TEXT);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLIGHT_QUERY_BY_FNUM_HISTROY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlightQueryByFNumHistroyEntity entity) {
        // Clearing first means a null fNum or userId, which is skipped below, is stored as NULL
        // instead of a value left from an earlier bind.
        stmt.clearBindings();
 
        // Bound with no null check, matching the primitive long property type and the NOT NULL
        // column.
        stmt.bindLong(1, entity.getSystemTime());
 
        String fNum = entity.getFNum();
        if (fNum != null) {
            stmt.bindString(2, fNum);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlightQueryByFNumHistroyEntity entity) {
        // Same binding for Android's SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getSystemTime());
 
        String fNum = entity.getFNum();
        if (fNum != null) {
            stmt.bindString(2, fNum);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, whatever the offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FlightQueryByFNumHistroyEntity readEntity(Cursor cursor, int offset) {
        // systemTime is read without an isNull check because its column cannot hold NULL; with
        // offset 4, the three columns come from 4, 5 and 6.
        FlightQueryByFNumHistroyEntity entity = new FlightQueryByFNumHistroyEntity( //
            cursor.getLong(offset + 0), // systemTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FlightQueryByFNumHistroyEntity entity, int offset) {
        entity.setSystemTime(cursor.getLong(offset + 0));
        entity.setFNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FlightQueryByFNumHistroyEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FlightQueryByFNumHistroyEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FlightQueryByFNumHistroyEntity entity) {
        // Always false, matching getKey's null, so no entity of this type is ever reported as
        // keyed.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
