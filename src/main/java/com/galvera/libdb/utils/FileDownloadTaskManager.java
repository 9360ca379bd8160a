/*
 * Persists FileDownloadTaskEntity records in the "file_download_db" database. A task is inserted
 * once, written back in place with update, and read back either all at once or by name. A single
 * shared instance owns the DevOpenHelper, and each method opens its own greenDAO session over it.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FileDownloadTaskEntityDao;
import com.galvera.libdb.dto.FileDownloadTaskEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FileDownloadTaskManager {

    private static FileDownloadTaskManager instance;
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;
    /**
     * Replaced on every insert call; the other methods work with their own local sessions.
     */
    private DaoSession session;

    public FileDownloadTaskManager(Context context) {
        this.context = context;
        dbHelper = new DaoMaster.DevOpenHelper(context, "file_download_db", null);
    }

    public static FileDownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDownloadTaskManager.class) {
                if (instance == null) {
                    instance = new FileDownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "file_download_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "file_download_db", null);
        }
        return dbHelper.getWritableDatabase();
    }


    /**
     * Plain insert: if a row with the same primary key already exists, SQLite's constraint check
     * makes the call throw.
     */
    public void insert(FileDownloadTaskEntity entity) {
        session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFileDownloadTaskEntityDao().insert(entity);
    }

    /**
     * Writes all columns of the stored row whose primary key matches the entity's key; if no
     * stored row has that key, nothing changes.
     */
    public void update(FileDownloadTaskEntity entity) {
        DaoSession session = new DaoMaster(getWritableDatabase()).newSession();
        session.getFileDownloadTaskEntityDao().update(entity);
    }

    /**
     * Returns all rows with no filter or ordering; queryList forwards here.
     */
    public List<FileDownloadTaskEntity> queryAll() {
        return new DaoMaster(getReadableDatabase()).newSession().getFileDownloadTaskEntityDao().queryBuilder().list();
    }

    public List<FileDownloadTaskEntity> queryList() {
        return queryAll();
    }

    /**
     * Exact match on the Name column, giving an empty list when no task has that name.
     */
    public List<FileDownloadTaskEntity> queryByKey(String name) {
        FileDownloadTaskEntityDao dao = new DaoMaster(getReadableDatabase()).newSession().getFileDownloadTaskEntityDao();
        QueryBuilder<FileDownloadTaskEntity> builder = dao.queryBuilder();
        builder.where(FileDownloadTaskEntityDao.Properties.Name.eq(name));

        return builder.list();
    }
}
