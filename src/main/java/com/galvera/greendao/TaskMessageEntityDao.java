/*
 * Maps TaskMessageEntity objects to a SQLite table through greenDAO's AbstractDao. The table has a
 * long key, three nullable TEXT columns and one nullable INTEGER column for dispatchId. The
 * Properties ordinals set the column order that createTable, the bind indexes and the cursor
 * offsets must share. The base class calls bindValues to write, updateKeyAfterInsert once a new
 * row id exists, and readEntity or readKey to build entities from a cursor. Every non-key field
 * may be null and round-trips as SQL NULL.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.TaskMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_MESSAGE_ENTITY".
*/
public class TaskMessageEntityDao extends AbstractDao<TaskMessageEntity, Long> {

    /**
     * Table name as used by greenDAO; the SQL strings below repeat it and must be changed with it.
     */
    public static final String TABLENAME = "TASK_MESSAGE_ENTITY";

    /**
     * Properties of entity TaskMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets of the five columns and one less than their bind
         * indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        /**
         * dispatchId is a boxed Integer, so unlike a primitive it can hold null, and its column
         * has no NOT NULL constraint.
         */
        public final static Property DispatchId = new Property(2, Integer.class, "dispatchId", false, "DISPATCH_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }


    public TaskMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TaskMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is skipped for an existing table instead of raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"DISPATCH_ID\" INTEGER," + // 2: dispatchId
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT);"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskMessageEntity entity) {
        // The statement may be reused for several entities, so earlier bindings are cleared;
        // anything not bound again is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid as the key.
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        Integer dispatchId = entity.getDispatchId();
        if (dispatchId != null) {
            // The Integer is unboxed and widened to long for bindLong. For example, dispatchId 42
            // binds as 42L at parameter 3, while null leaves DISPATCH_ID NULL.
            stmt.bindLong(3, dispatchId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskMessageEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        Integer dispatchId = entity.getDispatchId();
        if (dispatchId != null) {
            stmt.bindLong(3, dispatchId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskMessageEntity readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first. DISPATCH_ID is read with getInt and boxed, so
        // a NULL stays null rather than becoming 0; with offset 1 it is read from column 3.
        TaskMessageEntity entity = new TaskMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // dispatchId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskMessageEntity entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDispatchId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskMessageEntity entity, long rowId) {
        // Stores SQLite's new rowid as the id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskMessageEntity entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskMessageEntity entity) {
        // True once an id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write generated row ids back into inserted entities.
        return true;
    }
    
}
