/*
 * Stores chat messages in the SQLite database "chatmessage_db" through greenDAO and reads them
 * back. getInstance hands out one shared manager that holds a DevOpenHelper. Each call wraps the
 * readable or writable database in a new DaoMaster and DaoSession, so no session or cache is kept
 * from one call to the next. insertInfo adds rows, and queryList filters them by login number and
 * device.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.ChatMessageEntityDao;
import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.libdb.dto.ChatMessageEntity;

import java.util.List;

public class ChatMessageManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    /**
     * Set once by getInstance. Later calls return this same object.
     */
    private static ChatMessageManager instance;

    public ChatMessageManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"chatmessage_db",null);
    }

    /**
     * Double-checked under the class lock, so only the Context passed on the first call is kept.
     * Contexts passed on later calls are ignored.
     */
    public static ChatMessageManager getInstance(Context context){
        if (instance==null){
            synchronized (ChatMessageManager.class){
                if (instance==null){
                    instance=new ChatMessageManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the helper if it is null. The helper is created in the constructor, so this only
     * matters if the field is cleared.
     */
    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"chatmessage_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"chatmessage_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存一条聊天消息
     * @param entity
     */
    public void insertInfo(ChatMessageEntity entity){
        // A fresh session per insert means the entity is not shared with the sessions that
        // queryList opens.
        DaoSession daoSession=new DaoMaster(getWritableDb()).newSession();
        daoSession.insert(entity);
    }

    /**
     * 查询当前登录手机号和设备的聊天消息，按保存顺序
     * @param loginNum
     * @param deviceInfo
     * @return
     */
    public List<ChatMessageEntity> queryList(String loginNum,String deviceInfo){
        DaoSession daoSession=new DaoMaster(getReadableDb()).newSession();
        // Both conditions must match exactly (AND). With no match the result is an empty list, not
        // null.
        return daoSession.queryBuilder(ChatMessageEntity.class)
                .where(ChatMessageEntityDao.Properties.LoginNum.eq(loginNum),
                        ChatMessageEntityDao.Properties.DeviceInfo.eq(deviceInfo))
                .list();
    }
}
