/*
 * Maps RabitMqMsgEntity objects to a SQLite table through greenDAO's AbstractDao, which calls
 * every method here. Apart from the long key, all seven fields are strings stored in nullable TEXT
 * columns. Column order is fixed by the Properties ordinals and must match createTable, the bind
 * indexes and the cursor offsets. On writes the base class calls bindValues, and after an insert
 * it passes the row id to updateKeyAfterInsert. On reads it calls readEntity or readKey. A null
 * field is written as SQL NULL and read back as null.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.RabitMqMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RABIT_MQ_MSG_ENTITY".
*/
public class RabitMqMsgEntityDao extends AbstractDao<RabitMqMsgEntity, Long> {

    /**
     * Table name as used by greenDAO; the SQL strings below repeat it and must change with it.
     */
    public static final String TABLENAME = "RABIT_MQ_MSG_ENTITY";

    /**
     * Properties of entity RabitMqMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each property's cursor offset, and one less than its bind index; a
         * new property needs the next ordinal in all of these places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoCode = new Property(1, String.class, "infoCode", false, "INFO_CODE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Remarks = new Property(4, String.class, "remarks", false, "REMARKS");
        public final static Property NowSendTime = new Property(5, String.class, "nowSendTime", false, "NOW_SEND_TIME");
        /**
         * isRead is a String kept in a TEXT column, so query conditions on it compare text, not
         * numbers.
         */
        public final static Property IsRead = new Property(6, String.class, "isRead", false, "IS_READ");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
    }


    public RabitMqMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RabitMqMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is typed INTEGER, and no data column has a NOT NULL constraint, so every field
        // may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RABIT_MQ_MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INFO_CODE\" TEXT," + // 1: infoCode
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"REMARKS\" TEXT," + // 4: remarks
                "\"NOW_SEND_TIME\" TEXT," + // 5: nowSendTime
                "\"IS_READ\" TEXT," + // 6: isRead
                "\"USER_ID\" TEXT);"); // 7: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RABIT_MQ_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * The statement may be reused across entities, so clearBindings drops earlier values; a
     * parameter that is not bound again is written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RabitMqMsgEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid as the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string is bound only when non-null. For example, a null title leaves parameter 3
        // unbound, TITLE is stored as NULL, and readEntity later returns null for it.
        String infoCode = entity.getInfoCode();
        if (infoCode != null) {
            stmt.bindString(2, infoCode);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(5, remarks);
        }
 
        String nowSendTime = entity.getNowSendTime();
        if (nowSendTime != null) {
            stmt.bindString(6, nowSendTime);
        }
 
        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(7, isRead);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RabitMqMsgEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoCode = entity.getInfoCode();
        if (infoCode != null) {
            stmt.bindString(2, infoCode);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(5, remarks);
        }
 
        String nowSendTime = entity.getNowSendTime();
        if (nowSendTime != null) {
            stmt.bindString(6, nowSendTime);
        }
 
        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(7, isRead);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity's row data; the key is read from there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RabitMqMsgEntity readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull because any of them may hold NULL. offset shifts all
        // eight reads, so with offset 3 userId comes from column 10.
        RabitMqMsgEntity entity = new RabitMqMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remarks
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nowSendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isRead
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RabitMqMsgEntity entity, int offset) {
        // Refills an existing instance field by field in the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNowSendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RabitMqMsgEntity entity, long rowId) {
        // Stores SQLite's new rowid as the id, so the inserted entity now reports a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RabitMqMsgEntity entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RabitMqMsgEntity entity) {
        // True once an id exists, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO put generated row ids back into inserted entities.
        return true;
    }
    
}
