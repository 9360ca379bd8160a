/*
 * Maps FileDownloadTaskEntity objects to rows of a three-column text table whose primary key is
 * the name string rather than a row id. AbstractDao fills insert and update statements through
 * bindValues, rebuilds objects from cursors through readEntity, and uses getKey and hasKey, both
 * of which read name, to identify an entity. Because the caller supplies the key,
 * updateKeyAfterInsert has nothing to copy back.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.FileDownloadTaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FILE_DOWNLOAD_TASK_ENTITY".
*/
public class FileDownloadTaskEntityDao extends AbstractDao<FileDownloadTaskEntity, String> {

    public static final String TABLENAME = "FILE_DOWNLOAD_TASK_ENTITY";

    /**
     * Properties of entity FileDownloadTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Name is the only property flagged as primary key, so its value is also the row's
         * identity.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }


    public FileDownloadTaskEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FileDownloadTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME TEXT PRIMARY KEY NOT NULL means SQLite rejects an insert with a null name, and a
        // plain insert that reuses an existing name fails the key's uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWNLOAD_TASK_ENTITY\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"PATH\" TEXT," + // 1: path
                "\"URL\" TEXT);"); // 2: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWNLOAD_TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileDownloadTaskEntity entity) {
        // Clearing the bindings makes any null field skipped below go in as NULL instead of a
        // stale value from an earlier use of the statement.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // A null name is left unbound, which the NOT NULL key column then refuses.
            stmt.bindString(1, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileDownloadTaskEntity entity) {
        // Same binding as the DatabaseStatement version, on a raw Android statement; both versions
        // must stay identical.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in this entity's first cursor column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileDownloadTaskEntity readEntity(Cursor cursor, int offset) {
        // Fields are read at offset, offset + 1 and offset + 2, so an offset of 2 puts url at
        // column 4.
        FileDownloadTaskEntity entity = new FileDownloadTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileDownloadTaskEntity entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FileDownloadTaskEntity entity, long rowId) {
        // rowId is ignored because the key is the name the caller set, and inserting does not
        // change it.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FileDownloadTaskEntity entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FileDownloadTaskEntity entity) {
        // A null argument throws here, unlike getKey.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
