/*
 * Stores TaskMessageEntity rows in the "tas_message_db" database and finds or removes them by tag,
 * optionally narrowed by a status value. One shared instance holds the DevOpenHelper, and every
 * method opens a new greenDAO session. The delete methods first run the matching query, then
 * delete the loaded entities by their keys inside one transaction, so reads and deletes use the
 * same filter.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.TaskMessageEntityDao;
import com.galvera.libdb.dto.TaskMessageEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBTaskMessageManager {

    private static DBTaskMessageManager instance;
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBTaskMessageManager(Context context) {
        this.context = context;
        dbHelper = new DaoMaster.DevOpenHelper(context, "tas_message_db", null);
    }

    /**
     * Only the first call constructs the instance; Context arguments on later calls are ignored.
     */
    public static DBTaskMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBLAppFromNetManager.class) {
                if (instance == null) {
                    instance = new DBTaskMessageManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "tas_message_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "tas_message_db", null);
        }
        return dbHelper.getWritableDatabase();
    }


    /**
     * Returns at once on null or empty input; otherwise the batch is written in one transaction
     * that rolls back as a whole if any insert fails.
     */
    public void insertAll(List<TaskMessageEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getTaskMessageEntityDao().insertInTx(entities);
    }

    public List<TaskMessageEntity> queryByTag(String tag) {
        TaskMessageEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getTaskMessageEntityDao();
        QueryBuilder<TaskMessageEntity> builder = dao.queryBuilder();
        builder.where(TaskMessageEntityDao.Properties.Tag.eq(tag));
        return builder.list();
    }

    /**
     * The status argument is compared with the DispatchId column, and both conditions must hold;
     * for example, tag "a" with status 2 returns only rows with Tag "a" and DispatchId 2.
     */
    public List<TaskMessageEntity> queryByTagAndStatus(String tag,Integer status) {
        TaskMessageEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getTaskMessageEntityDao();
        QueryBuilder<TaskMessageEntity> builder = dao.queryBuilder();
        builder.where(TaskMessageEntityDao.Properties.Tag.eq(tag), TaskMessageEntityDao.Properties.DispatchId.eq(status));
        return builder.list();
    }

    /**
     * Deletes exactly what queryByTag returns, row by row by key inside a single transaction; if
     * nothing matches, the list is empty and nothing is removed.
     */
    public void deleteByTag(String tag) {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getTaskMessageEntityDao().deleteInTx(queryByTag(tag));
    }

    /**
     * Works like deleteByTag but also requires the DispatchId match that queryByTagAndStatus
     * applies.
     */
    public void deleteByTagAndStatus(String tag,Integer status) {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getTaskMessageEntityDao().deleteInTx(queryByTagAndStatus(tag,status));
    }

}
