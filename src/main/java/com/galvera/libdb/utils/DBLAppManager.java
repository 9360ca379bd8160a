/*
 * Stores and reads FunctionLAppEntity rows in the "lapp_db" SQLite database through greenDAO. One
 * process-wide instance holds a DevOpenHelper. Every public method opens a fresh DaoMaster and
 * DaoSession over that helper's database, so no entity cache carries over from one call to the
 * next. The second group of public methods only forwards to the first, so both sets of names read
 * and write the same rows.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FunctionLAppEntityDao;
import com.galvera.libdb.dto.FunctionLAppEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBLAppManager {

    private static DBLAppManager instance;
    private Context context;
    /**
     * DevOpenHelper drops and recreates greenDAO's tables when the schema version changes, so rows
     * in this database do not survive such an upgrade.
     */
    private DaoMaster.DevOpenHelper dbHelper;

    public DBLAppManager(Context context) {
        this.context = context;
        dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_db", null);
    }

    /**
     * Null is checked outside the lock and again inside it, so only the first caller builds the
     * instance; the Context passed on any later call is ignored.
     */
    public static DBLAppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBLAppManager.class) {
                if (instance == null) {
                    instance = new DBLAppManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * If the field is null, rebuilds the helper with the same database name, then lets the helper
     * open or create the file.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_db", null);
        }
        return dbHelper.getWritableDatabase();
    }


    /**
     * A null or empty list returns before any database is opened. insertInTx writes the whole
     * batch in one transaction, so if one row fails, for example on a duplicate key, none of the
     * batch stays and the exception reaches the caller.
     */
    public void insertAll(List<FunctionLAppEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFunctionLAppEntityDao().insertInTx(entities);
    }

    /**
     * Returns every row whose UserId column equals userId; no match gives an empty list.
     */
    public List<FunctionLAppEntity> queryByKey(String userId) {
        FunctionLAppEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getFunctionLAppEntityDao();
        return dao.queryBuilder().where(FunctionLAppEntityDao.Properties.UserId.eq(userId)).list();
    }

    public List<FunctionLAppEntity> queryByName(String name) {
        FunctionLAppEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getFunctionLAppEntityDao();
        QueryBuilder<FunctionLAppEntity> builder = dao.queryBuilder();
        builder.where(FunctionLAppEntityDao.Properties.LappName.eq(name));
        return builder.list();
    }

    /**
     * Removes every FunctionLAppEntity row from this database, whichever user it belongs to.
     */
    public void deleteAll() {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFunctionLAppEntityDao().deleteAll();
    }

    public void insertList(List<FunctionLAppEntity> entities) {
        insertAll(entities);
    }

    public List<FunctionLAppEntity> queryList(String userId) {
        return queryByKey(userId);
    }

    public List<FunctionLAppEntity> queryListByName(String name) {
        return queryByName(name);
    }

    public void deleteAllDir() {
        deleteAll();
    }

}
