/*
 * Ties sixteen generated entity DAOs to one schema version. The static helpers create or drop
 * every table in one fixed list, and the constructors register the same DAO classes so their
 * configs land in daoConfigMap, which newSession hands to a DaoSession. The nested helpers hook
 * into Android's open cycle: OpenHelper builds all tables for a new file, and DevOpenHelper
 * answers a version change by dropping and rebuilding them. Adding an entity means editing all
 * three lists here and the session together.
 */
package com.galvera.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 37): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the DAO master and to the open helper; raising it makes an existing database
     * run onUpgrade, which with DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each DAO issues a plain create, so a table that already exists
        // makes the call fail. Keep this list in step with dropAllTables and the constructor.
        AhOrderEntityDao.createTable(db, ifNotExists);
        AirportItemPojoDao.createTable(db, ifNotExists);
        AppStoreInfoDtoDao.createTable(db, ifNotExists);
        ChatMessageEntityDao.createTable(db, ifNotExists);
        ConfigCodeResultEntityDao.createTable(db, ifNotExists);
        CSShortCutFunctionEntityDao.createTable(db, ifNotExists);
        FileDownloadTaskEntityDao.createTable(db, ifNotExists);
        FlightQueryByCityHistroyEntityDao.createTable(db, ifNotExists);
        FlightQueryByFNumHistroyEntityDao.createTable(db, ifNotExists);
        FunctionLAppEntityDao.createTable(db, ifNotExists);
        FunctionReportEntityDao.createTable(db, ifNotExists);
        IMMessageEntityDao.createTable(db, ifNotExists);
        MsgIsReadEntityDao.createTable(db, ifNotExists);
        RabitMqMsgEntityDao.createTable(db, ifNotExists);
        RabitMqMsgTypeEntityDao.createTable(db, ifNotExists);
        TaskMessageEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets the drop pass over tables the file never had, which the upgrade path
        // relies on when coming from an older schema.
        AhOrderEntityDao.dropTable(db, ifExists);
        AirportItemPojoDao.dropTable(db, ifExists);
        AppStoreInfoDtoDao.dropTable(db, ifExists);
        ChatMessageEntityDao.dropTable(db, ifExists);
        ConfigCodeResultEntityDao.dropTable(db, ifExists);
        CSShortCutFunctionEntityDao.dropTable(db, ifExists);
        FileDownloadTaskEntityDao.dropTable(db, ifExists);
        FlightQueryByCityHistroyEntityDao.dropTable(db, ifExists);
        FlightQueryByFNumHistroyEntityDao.dropTable(db, ifExists);
        FunctionLAppEntityDao.dropTable(db, ifExists);
        FunctionReportEntityDao.dropTable(db, ifExists);
        IMMessageEntityDao.dropTable(db, ifExists);
        MsgIsReadEntityDao.dropTable(db, ifExists);
        RabitMqMsgEntityDao.dropTable(db, ifExists);
        RabitMqMsgTypeEntityDao.dropTable(db, ifExists);
        TaskMessageEntityDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The base class stores db and the version, and each registerDaoClass builds a DaoConfig
        // into daoConfigMap. DaoSession looks up each of these classes by key, so every DAO it
        // builds must be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AhOrderEntityDao.class);
        registerDaoClass(AirportItemPojoDao.class);
        registerDaoClass(AppStoreInfoDtoDao.class);
        registerDaoClass(ChatMessageEntityDao.class);
        registerDaoClass(ConfigCodeResultEntityDao.class);
        registerDaoClass(CSShortCutFunctionEntityDao.class);
        registerDaoClass(FileDownloadTaskEntityDao.class);
        registerDaoClass(FlightQueryByCityHistroyEntityDao.class);
        registerDaoClass(FlightQueryByFNumHistroyEntityDao.class);
        registerDaoClass(FunctionLAppEntityDao.class);
        registerDaoClass(FunctionReportEntityDao.class);
        registerDaoClass(IMMessageEntityDao.class);
        registerDaoClass(MsgIsReadEntityDao.class);
        registerDaoClass(RabitMqMsgEntityDao.class);
        registerDaoClass(RabitMqMsgTypeEntityDao.class);
        registerDaoClass(TaskMessageEntityDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading key 5 twice through one session yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // With IdentityScopeType.None the same two loads give two separate objects.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The helper compares this version with the one stored in the file to choose between
            // onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a new database file, where no table exists yet, so the non-tolerant
            // create is enough.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop tolerates tables missing from the old schema, and onCreate must follow
            // because the drop leaves no tables behind; no rows are carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
