/*
 * Keeps configuration code entries in the SQLite database "configcode_db" through greenDAO, behind
 * one shared instance. insertAll adds a batch, queryByType reads entries whose Title equals a
 * type, and deleteAll clears the table. insertAll never removes earlier rows, so only deleteAll
 * gets rid of old entries before a new batch. Each call opens a new DaoMaster and session.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.ConfigCodeResultEntityDao;
import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.libdb.dto.ConfigCodeResultEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBConfigCodeManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    private static DBConfigCodeManager instance;

    public DBConfigCodeManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"configcode_db",null);
    }

    /**
     * Only the first caller's Context is stored.
     */
    public static DBConfigCodeManager getInstance(Context context){
        if (instance==null){
            synchronized (DBConfigCodeManager.class){
                if (instance==null){
                    instance=new DBConfigCodeManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"configcode_db",null);
        }

        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"configcode_db",null);
        }

        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存所有的数据
     * @param entity
     */
    public void insertAll(List<ConfigCodeResultEntity> entity){

        // A null or empty list returns before the writable database is opened.
        if (entity==null || entity.isEmpty()){
            return;
        }

        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        DaoSession daoSession=daoMaster.newSession();
        ConfigCodeResultEntityDao dao=daoSession.getConfigCodeResultEntityDao();

        // All entries go in one transaction. A failure on any of them stores none.
        dao.insertInTx(entity);
    }

    /**
     * 根据消息类型(字典项 title)获取值
     * @param type
     * @return
     */
    public List<ConfigCodeResultEntity> queryByType(String type){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        ConfigCodeResultEntityDao configCodeDao=daoSession.getConfigCodeResultEntityDao();
        QueryBuilder<ConfigCodeResultEntity> queryBuilder=configCodeDao.queryBuilder();
        // Exact match on Title, so an unknown type yields an empty list.
        queryBuilder.where(ConfigCodeResultEntityDao.Properties.Title.eq(type));
        return queryBuilder.list();
    }

    /**
     * Clears only the config code table. Other tables in this database file are left alone.
     */
    public void deleteAll(){
        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        DaoSession daoSession=daoMaster.newSession();

        daoSession.getConfigCodeResultEntityDao().deleteAll();
    }
}
