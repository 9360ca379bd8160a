/*
 * Maps AhOrderEntity objects to the two-column AH_ORDER_ENTITY table through greenDAO's
 * AbstractDao, with a nullable Long id stored in the SQLite row id column _id. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into a statement, and
 * readEntity builds or refills an entity from a cursor row. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, so getKey and hasKey then see it.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.AhOrderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AH_ORDER_ENTITY".
*/
public class AhOrderEntityDao extends AbstractDao<AhOrderEntity, Long> {

    public static final String TABLENAME = "AH_ORDER_ENTITY";

    /**
     * Properties of entity AhOrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 give each column's position, matching the createTable order and the
         * numbers readEntity adds to offset.
         */
        public final static Property AssistanceId = new Property(0, Long.class, "assistanceId", true, "_id");
        public final static Property AssistanceStatus = new Property(1, String.class, "assistanceStatus", false, "ASSISTANCE_STATUS");
    }


    public AhOrderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AhOrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of the SQLite row id, so an insert
        // with a NULL id gets a new, never-reused value.
        db.execSQL("CREATE TABLE " + constraint + "\"AH_ORDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: assistanceId
                "\"ASSISTANCE_STATUS\" TEXT);"); // 1: assistanceStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AH_ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AhOrderEntity entity) {
        // Clearing first matters because a statement can be reused: a field skipped below as null
        // is then stored as NULL rather than keeping an earlier entity's value. A null
        // assistanceId therefore lets SQLite choose the id.
        stmt.clearBindings();
 
        Long assistanceId = entity.getAssistanceId();
        if (assistanceId != null) {
            stmt.bindLong(1, assistanceId);
        }
 
        String assistanceStatus = entity.getAssistanceStatus();
        if (assistanceStatus != null) {
            stmt.bindString(2, assistanceStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AhOrderEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep both
        // in step when columns change.
        stmt.clearBindings();
 
        Long assistanceId = entity.getAssistanceId();
        if (assistanceId != null) {
            stmt.bindLong(1, assistanceId);
        }
 
        String assistanceStatus = entity.getAssistanceStatus();
        if (assistanceStatus != null) {
            stmt.bindString(2, assistanceStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 2, the key is
        // read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AhOrderEntity readEntity(Cursor cursor, int offset) {
        AhOrderEntity entity = new AhOrderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assistanceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // assistanceStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AhOrderEntity entity, int offset) {
        entity.setAssistanceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssistanceStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AhOrderEntity entity, long rowId) {
        // rowId equals _id for this table, so writing it back gives a freshly inserted entity its
        // key.
        entity.setAssistanceId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AhOrderEntity entity) {
        if(entity != null) {
            return entity.getAssistanceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AhOrderEntity entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getAssistanceId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
