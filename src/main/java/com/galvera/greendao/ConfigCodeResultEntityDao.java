/*
 * Maps ConfigCodeResultEntity objects to rows of a table keyed by an integer _id, with a category
 * id, a sort number and two text fields. AbstractDao calls bindValues to fill insert and update
 * statements, readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to copy
 * the row id that the database assigned into the object. Column positions in createTable,
 * Properties ordinals, bind indexes and cursor offsets must stay aligned.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.ConfigCodeResultEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONFIG_CODE_RESULT_ENTITY".
*/
public class ConfigCodeResultEntityDao extends AbstractDao<ConfigCodeResultEntity, Long> {

    public static final String TABLENAME = "CONFIG_CODE_RESULT_ENTITY";

    /**
     * Properties of entity ConfigCodeResultEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is true only for Id, which maps to the column _id rather than an
         * upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        /**
         * sort is an Integer object, so it can be null; it is stored as INTEGER and bound with
         * bindLong.
         */
        public final static Property Sort = new Property(2, Integer.class, "sort", false, "SORT");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }


    public ConfigCodeResultEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigCodeResultEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias of SQLite's rowid; without AUTOINCREMENT,
        // SQLite picks one above the current largest, so the id of a deleted last row can be
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_CODE_RESULT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"SORT\" INTEGER," + // 2: sort
                "\"TITLE\" TEXT," + // 3: title
                "\"VALUE\" TEXT);"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_CODE_RESULT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigCodeResultEntity entity) {
        // Clearing the bindings first makes every null field below end up as SQL NULL rather than
        // a value left over from the statement's last use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite assigns the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            // The Integer is widened to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(3, sort);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigCodeResultEntity entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; the two must bind
        // identical values to identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(3, sort);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns in the cursor and is null when
        // that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigCodeResultEntity readEntity(Cursor cursor, int offset) {
        // Each field i comes from cursor column offset + i; with offset 0, title is column 3 and
        // value is column 4.
        ConfigCodeResultEntity entity = new ConfigCodeResultEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sort
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigCodeResultEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConfigCodeResultEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row; writing it back means an entity inserted with a
        // null id and assigned row 12 afterwards reports id 12, and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfigCodeResultEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConfigCodeResultEntity entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
