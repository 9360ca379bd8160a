/*
 * Keeps a second, separate store of FunctionLAppEntity rows in the "lapp_select_db" database. It
 * uses the same entity and DAO as the lapp_db manager but its own file, so rows written here never
 * show up there. A single shared instance holds the DevOpenHelper, and each call opens a new
 * greenDAO session on it. Rows can be added in batches, removed one entity at a time or by user
 * id, and listed by user id; the later public methods forward to these.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FunctionLAppEntityDao;
import com.galvera.libdb.dto.FunctionLAppEntity;

import java.util.List;

public class DBLAppSelectManager {

    /**
     * Built once by getInstance; the Context from that first call is the one kept in this static
     * field.
     */
    private static DBLAppSelectManager instance;
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBLAppSelectManager(Context context) {
        this.context = context;
        dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_select_db", null);
    }

    public static DBLAppSelectManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBLAppSelectManager.class) {
                if (instance == null) {
                    instance = new DBLAppSelectManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_select_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "lapp_select_db", null);
        }
        return dbHelper.getWritableDatabase();
    }


    /**
     * Skips null or empty input; otherwise inserts the list in a single transaction, so one
     * failing row rolls back the rest of the batch.
     */
    public void insertAll(List<FunctionLAppEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFunctionLAppEntityDao().insertInTx(entities);
    }

    /**
     * greenDAO deletes by the entity's primary key, so the entity must carry the key of a stored
     * row.
     */
    public void delete(FunctionLAppEntity entity) {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFunctionLAppEntityDao().delete(entity);
    }

    /**
     * Runs one SQL DELETE for all rows whose UserId matches, without loading them first; the
     * session is new, so it holds no cached entities that would need detaching.
     */
    public void deleteByKey(String userId) {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.queryBuilder(FunctionLAppEntity.class).where(FunctionLAppEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<FunctionLAppEntity> queryByKey(String userId) {
        FunctionLAppEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getFunctionLAppEntityDao();
        return dao.queryBuilder().where(FunctionLAppEntityDao.Properties.UserId.eq(userId)).list();
    }

    public void insertList(List<FunctionLAppEntity> entities) {
        insertAll(entities);
    }

    public void deleteInfo(FunctionLAppEntity entity) {
        delete(entity);
    }

    public void deleteItem(String userId) {
        deleteByKey(userId);
    }

    public List<FunctionLAppEntity> queryList(String userId) {
        return queryByKey(userId);
    }

}
