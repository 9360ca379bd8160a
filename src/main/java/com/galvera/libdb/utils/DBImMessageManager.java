/*
 * Stores instant messages in the SQLite database "immessage_db" through greenDAO, behind one
 * shared instance. saveMessage inserts one message. Reads either filter by Type with no order, or
 * by UserName sorted by ascending Id. Each call creates a new DaoMaster and session, so nothing is
 * cached between calls.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.IMMessageEntityDao;
import com.galvera.libdb.dto.IMMessageEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBImMessageManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;
    private static DBImMessageManager instance;

    public DBImMessageManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"immessage_db",null);
    }

    /**
     * The Context from the first call is retained. Later arguments are ignored.
     */
    public static DBImMessageManager getInstance(Context context){
        if (instance==null){
            synchronized (DBImMessageManager.class){
                if (instance==null){
                    instance=new DBImMessageManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"immessage_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"immessage_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    public void saveMessage(IMMessageEntity msg){
       DaoMaster daoMaster=new DaoMaster(getWritableDb());
       // Appends one row through a throwaway session.
       daoMaster.newSession().getIMMessageEntityDao().insert(msg);
    }

    /**
     * 根据消息的类型来查询
     * @param type
     * @return
     */
    public List<IMMessageEntity> loadByKey(String type){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        IMMessageEntityDao imMessageEntityDao=daoSession.getIMMessageEntityDao();
        QueryBuilder<IMMessageEntity> builder=imMessageEntityDao.queryBuilder();
        // Exact match on Type with no ordering. An unknown type gives an empty list.
        builder.where(IMMessageEntityDao.Properties.Type.eq(type));
        return builder.list();
    }

    /**
     * One user's messages, oldest first.
     */
    public List<IMMessageEntity> loadByUserName(String userName){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        // Sorting by ascending Id puts lower Ids first. Older messages come first only as far as
        // Ids grow with insertion.
        return daoMaster.newSession().getIMMessageEntityDao().queryBuilder()
                .where(IMMessageEntityDao.Properties.UserName.eq(userName))
                .orderAsc(IMMessageEntityDao.Properties.Id).list();
    }
}
