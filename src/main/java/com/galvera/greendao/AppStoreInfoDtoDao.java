/*
 * Maps AppStoreInfoDto objects to rows of the APP_STORE_INFO_DTO table for greenDAO's AbstractDao,
 * which calls these methods during inserts, updates and queries. Each Property ordinal, the CREATE
 * TABLE column order, the 1-based bind index (ordinal + 1) and the cursor index (offset + ordinal)
 * must agree. Object fields are nullable and are bound only when set. The four primitive fields
 * map to NOT NULL columns and are always bound. The key is appId in the _id column; after an
 * insert it is filled from the new row id.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.AppStoreInfoDto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APP_STORE_INFO_DTO".
*/
public class AppStoreInfoDtoDao extends AbstractDao<AppStoreInfoDto, Long> {

    public static final String TABLENAME = "APP_STORE_INFO_DTO";

    /**
     * Properties of entity AppStoreInfoDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * appId holds the primary key and is stored in the "_id" column, so queries on AppId refer
         * to "_id".
         */
        public final static Property AppId = new Property(0, Long.class, "appId", true, "_id");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        /**
         * Build, FileSize, DownloadCount and UpdateTimestamp are primitives, so they have no null
         * state and map to NOT NULL columns.
         */
        public final static Property Build = new Property(3, int.class, "build", false, "BUILD");
        public final static Property FileSize = new Property(4, double.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadCount = new Property(5, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property UpdateTimestamp = new Property(6, long.class, "updateTimestamp", false, "UPDATE_TIMESTAMP");
        public final static Property DownloadAddress = new Property(7, String.class, "downloadAddress", false, "DOWNLOAD_ADDRESS");
        public final static Property LogoAddress = new Property(8, String.class, "logoAddress", false, "LOGO_ADDRESS");
        public final static Property PackageName = new Property(9, String.class, "packageName", false, "PACKAGE_NAME");
    }


    public AppStoreInfoDtoDao(DaoConfig config) {
        super(config);
    }
    
    public AppStoreInfoDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_STORE_INFO_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: appId
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"VERSION\" TEXT," + // 2: version
                "\"BUILD\" INTEGER NOT NULL ," + // 3: build
                "\"FILE_SIZE\" REAL NOT NULL ," + // 4: fileSize
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL ," + // 5: downloadCount
                "\"UPDATE_TIMESTAMP\" INTEGER NOT NULL ," + // 6: updateTimestamp
                "\"DOWNLOAD_ADDRESS\" TEXT," + // 7: downloadAddress
                "\"LOGO_ADDRESS\" TEXT," + // 8: logoAddress
                "\"PACKAGE_NAME\" TEXT);"); // 9: packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_STORE_INFO_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppStoreInfoDto entity) {
        // Clearing first makes every object field left null go in as SQL NULL, instead of a value
        // bound for a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(1, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        // Primitive fields need no null check; int values widen to long for bindLong, and fileSize
        // goes in as a REAL through bindDouble.
        stmt.bindLong(4, entity.getBuild());
        stmt.bindDouble(5, entity.getFileSize());
        stmt.bindLong(6, entity.getDownloadCount());
        stmt.bindLong(7, entity.getUpdateTimestamp());
 
        String downloadAddress = entity.getDownloadAddress();
        if (downloadAddress != null) {
            stmt.bindString(8, downloadAddress);
        }
 
        String logoAddress = entity.getLogoAddress();
        if (logoAddress != null) {
            stmt.bindString(9, logoAddress);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(10, packageName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppStoreInfoDto entity) {
        // Same bindings as the DatabaseStatement variant above, for a raw SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(1, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        stmt.bindLong(4, entity.getBuild());
        stmt.bindDouble(5, entity.getFileSize());
        stmt.bindLong(6, entity.getDownloadCount());
        stmt.bindLong(7, entity.getUpdateTimestamp());
 
        String downloadAddress = entity.getDownloadAddress();
        if (downloadAddress != null) {
            stmt.bindString(8, downloadAddress);
        }
 
        String logoAddress = entity.getLogoAddress();
        if (logoAddress != null) {
            stmt.bindString(9, logoAddress);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(10, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider row; for example, offset 2
        // reads appId from column 2 and packageName from column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppStoreInfoDto readEntity(Cursor cursor, int offset) {
        // The argument order must match the AppStoreInfoDto constructor. Nullable columns go
        // through isNull, while columns 3 to 6 are read directly because the schema forbids NULL
        // there.
        AppStoreInfoDto entity = new AppStoreInfoDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // appId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // version
            cursor.getInt(offset + 3), // build
            cursor.getDouble(offset + 4), // fileSize
            cursor.getInt(offset + 5), // downloadCount
            cursor.getLong(offset + 6), // updateTimestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downloadAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logoAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // packageName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppStoreInfoDto entity, int offset) {
        entity.setAppId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Refreshes an existing instance in place, column for column like the constructor variant.
        entity.setBuild(cursor.getInt(offset + 3));
        entity.setFileSize(cursor.getDouble(offset + 4));
        entity.setDownloadCount(cursor.getInt(offset + 5));
        entity.setUpdateTimestamp(cursor.getLong(offset + 6));
        entity.setDownloadAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogoAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackageName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppStoreInfoDto entity, long rowId) {
        // The rowId SQLite returned for the insert becomes appId and is returned as the key.
        entity.setAppId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppStoreInfoDto entity) {
        if(entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppStoreInfoDto entity) {
        // True once appId is set, either by the caller or by updateKeyAfterInsert.
        return entity.getAppId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
