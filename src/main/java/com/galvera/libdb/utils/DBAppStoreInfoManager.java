/*
 * Saves app store entries in the SQLite database "appstore_db" through greenDAO, behind one shared
 * instance. saveInfo upserts a single entry keyed by appId. loadAll, and queryList which forwards
 * to it, return every stored entry. Each call builds its own DaoMaster and session on the helper's
 * database, so nothing is cached between calls.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.AppStoreInfoDtoDao;
import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.libdb.dto.AppStoreInfoDto;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBAppStoreInfoManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    private static DBAppStoreInfoManager instance;

    public DBAppStoreInfoManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"appstore_db",null);
    }

    /**
     * Double-checked creation: the Context from the first call is the one kept.
     */
    public static DBAppStoreInfoManager getInstance(Context context){
        if (instance==null){
            synchronized (DBAppStoreInfoManager.class){
                if (instance==null){
                    instance=new DBAppStoreInfoManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if(dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"appstore_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if(dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"appstore_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存进数据库里面
     * @param dto
     */
    public void saveInfo(AppStoreInfoDto dto){
        // An appId saved before (a download tried again) replaces its row. A null appId lets
        // SQLite assign one.
        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        DaoSession daoSession=daoMaster.newSession();
        AppStoreInfoDtoDao dao=daoSession.getAppStoreInfoDtoDao();
        dao.insertOrReplace(dto);
    }

    /**
     * 查询全部保存到数据库里面的数据
     * @return
     */
    public List<AppStoreInfoDto> loadAll(){
        // Returns all rows with no filter or ordering. An empty table gives an empty list.
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        AppStoreInfoDtoDao dao=daoSession.getAppStoreInfoDtoDao();
        QueryBuilder<AppStoreInfoDto> builder=dao.queryBuilder();
        return builder.list();
    }

    /**
     * Same result as loadAll.
     */
    public List<AppStoreInfoDto> queryList(){
        return loadAll();
    }
}
