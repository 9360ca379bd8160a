/*
 * Maps RabitMqMsgTypeEntity objects to a three-column SQLite table through greenDAO's AbstractDao:
 * a long key plus two nullable TEXT columns. The Properties ordinals fix the column order, which
 * createTable, the bind indexes and the cursor offsets must all follow. The base class calls
 * bindValues for writes, updateKeyAfterInsert after inserting a new row, and readEntity or readKey
 * with a starting column for reads. Null strings are stored as SQL NULL and read back as null.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.RabitMqMsgTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RABIT_MQ_MSG_TYPE_ENTITY".
*/
public class RabitMqMsgTypeEntityDao extends AbstractDao<RabitMqMsgTypeEntity, Long> {

    /**
     * Table name as used by greenDAO; the SQL strings below repeat it.
     */
    public static final String TABLENAME = "RABIT_MQ_MSG_TYPE_ENTITY";

    /**
     * Properties of entity RabitMqMsgTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key "_id"; msgType and msgTypeName follow at ordinals 1 and 2, which
         * are their cursor offsets and one less than their bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTypeName = new Property(2, String.class, "msgTypeName", false, "MSG_TYPE_NAME");
    }


    public RabitMqMsgTypeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RabitMqMsgTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only if absent, so repeated calls do not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RABIT_MQ_MSG_TYPE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_TYPE\" TEXT," + // 1: msgType
                "\"MSG_TYPE_NAME\" TEXT);"); // 2: msgTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RABIT_MQ_MSG_TYPE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement may be reused; any parameter not bound
     * afterwards is written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RabitMqMsgTypeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next rowid for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgType = entity.getMsgType();
        // A null msgType or msgTypeName is skipped, leaving its parameter NULL; for example,
        // msgTypeName null leaves parameter 3 NULL, and MSG_TYPE_NAME is stored as NULL.
        if (msgType != null) {
            stmt.bindString(2, msgType);
        }
 
        String msgTypeName = entity.getMsgTypeName();
        if (msgTypeName != null) {
            stmt.bindString(3, msgTypeName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RabitMqMsgTypeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(2, msgType);
        }
 
        String msgTypeName = entity.getMsgTypeName();
        if (msgTypeName != null) {
            stmt.bindString(3, msgTypeName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RabitMqMsgTypeEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because all may be NULL. With offset 2 the reads come
        // from columns 2, 3 and 4.
        RabitMqMsgTypeEntity entity = new RabitMqMsgTypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // msgTypeName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RabitMqMsgTypeEntity entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RabitMqMsgTypeEntity entity, long rowId) {
        // Writes SQLite's new rowid into the entity as its id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RabitMqMsgTypeEntity entity) {
        // Returns null for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RabitMqMsgTypeEntity entity) {
        // True once an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write generated row ids back into inserted entities.
        return true;
    }
    
}
