/*
 * Maps FunctionReportEntity objects to rows of a table with an integer _id key and three text
 * fields: a function name, a user name and a creation time kept as a string. AbstractDao binds
 * entity fields into insert and update statements through bindValues, turns cursor rows into
 * objects through readEntity, and after an insert hands the new row id to updateKeyAfterInsert.
 * The four columns must appear in the same order in createTable, the Properties ordinals, the bind
 * indexes and the cursor offsets.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.FunctionReportEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FUNCTION_REPORT_ENTITY".
*/
public class FunctionReportEntityDao extends AbstractDao<FunctionReportEntity, Long> {

    public static final String TABLENAME = "FUNCTION_REPORT_ENTITY";

    /**
     * Properties of entity FunctionReportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FunctionName = new Property(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * createTime is a String, so it is stored as TEXT and compared as text in queries, not as
         * a number.
         */
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
    }


    public FunctionReportEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionReportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT is an alias of SQLite's rowid, so a new row
        // gets one more than the current largest id, and a deleted top id can come back.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_REPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"CREATE_TIME\" TEXT);"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_REPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionReportEntity entity) {
        // The bindings are cleared so that each null field skipped below reaches SQLite as NULL,
        // not as whatever the statement held last.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when set; a null id lets SQLite choose the rowid.
            stmt.bindLong(1, id);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionReportEntity entity) {
        // Mirror of the DatabaseStatement overload for a raw Android statement; both must bind
        // identically.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the cursor at offset, giving null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunctionReportEntity readEntity(Cursor cursor, int offset) {
        // Field i comes from cursor column offset + i, so with offset 3 createTime is at column 6.
        FunctionReportEntity entity = new FunctionReportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // functionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionReportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FunctionReportEntity entity, long rowId) {
        // Stores SQLite's rowid in the entity, so an entity inserted with a null id that lands in
        // row 9 returns 9 from getId() afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunctionReportEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FunctionReportEntity entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
