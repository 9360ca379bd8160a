/*
 * Maps MsgIsReadEntity objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls every method here. The table holds a nullable long key and three NOT NULL integer flag
 * columns. Their order is fixed by the Properties ordinals and must match createTable, the bind
 * indexes and the cursor offsets. On insert or update the base class calls bindValues to fill a
 * statement, and after inserting a new row it passes the row id to updateKeyAfterInsert. When
 * reading query results it calls readEntity or readKey with the column where the row starts.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.MsgIsReadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MSG_IS_READ_ENTITY".
*/
public class MsgIsReadEntityDao extends AbstractDao<MsgIsReadEntity, Long> {

    /**
     * Table name as used by greenDAO; the SQL strings below spell the same name out, so a rename
     * must change them too.
     */
    public static final String TABLENAME = "MSG_IS_READ_ENTITY";

    /**
     * Properties of entity MsgIsReadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id". Each ordinal is the cursor offset added in readEntity
         * and is one less than the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerServiceIsRead = new Property(1, int.class, "customerServiceIsRead", false, "CUSTOMER_SERVICE_IS_READ");
        public final static Property FlightIsRead = new Property(2, int.class, "flightIsRead", false, "FLIGHT_IS_READ");
        public final static Property SystemIsRead = new Property(3, int.class, "systemIsRead", false, "SYSTEM_IS_READ");
    }


    public MsgIsReadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MsgIsReadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_IS_READ_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOMER_SERVICE_IS_READ\" INTEGER NOT NULL ," + // 1: customerServiceIsRead
                "\"FLIGHT_IS_READ\" INTEGER NOT NULL ," + // 2: flightIsRead
                "\"SYSTEM_IS_READ\" INTEGER NOT NULL );"); // 3: systemIsRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_IS_READ_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * The statement may be reused for many entities, so clearBindings first drops earlier values;
     * any parameter left unbound, such as a null id, is written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgIsReadEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns the next rowid to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The flags are primitive ints and are bound unconditionally. The bind index is the
        // ordinal plus one: flightIsRead, ordinal 2, goes to parameter 3.
        stmt.bindLong(2, entity.getCustomerServiceIsRead());
        stmt.bindLong(3, entity.getFlightIsRead());
        stmt.bindLong(4, entity.getSystemIsRead());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgIsReadEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomerServiceIsRead());
        stmt.bindLong(3, entity.getFlightIsRead());
        stmt.bindLong(4, entity.getSystemIsRead());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgIsReadEntity readEntity(Cursor cursor, int offset) {
        // Because the flag columns are NOT NULL, only the id is checked with isNull. With offset 4
        // the id comes from column 4 and the flags from columns 5, 6 and 7.
        MsgIsReadEntity entity = new MsgIsReadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // customerServiceIsRead
            cursor.getInt(offset + 2), // flightIsRead
            cursor.getInt(offset + 3) // systemIsRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgIsReadEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so a refilled entity keeps
        // no stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerServiceIsRead(cursor.getInt(offset + 1));
        entity.setFlightIsRead(cursor.getInt(offset + 2));
        entity.setSystemIsRead(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MsgIsReadEntity entity, long rowId) {
        // rowId is SQLite's new rowid, which in this table equals the _id just stored; it is
        // written back so the entity now counts as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgIsReadEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MsgIsReadEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write the generated row id back into inserted entities
        // through updateKeyAfterInsert.
        return true;
    }
    
}
