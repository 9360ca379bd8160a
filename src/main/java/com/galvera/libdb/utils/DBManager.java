/*
 * Gives access to RabitMqMsgEntity message rows kept in the "msg_db" database and defines the
 * message type codes stored in their InfoCode column. A single shared instance owns the
 * DevOpenHelper. Callers either take a DAO from getMsgDao and work with it directly, or drop a
 * whole type of messages with deleteByType.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.RabitMqMsgEntityDao;
import com.galvera.libdb.dto.RabitMqMsgEntity;

/**
 * 数据库管理类
 */
public class DBManager {

    /**
     * Type codes in the form stored in InfoCode, so they are values that deleteByType can match.
     */
    public static String TYPE_FLIGHT_CHANGE_NOTICE = "FLIGHT_CHANGE_NOTICE";//航变
    public static String TYPE_DEVICE = "DEVICE";
    public static String TYPE_SSO = "SSO";//单点登录消息
    public static String TYPE_JOURNEY_NOTICE = "JOURNEY_NOTICE";
    public static String TYPE_FLIGHT_JOURNEY = "FLIGHTJOUNEY";
    public static String TYPE_SYSTEM = "SYSTEM";
    public static String TYPE_OTHER = "OTHER";

    private static DBManager instance;
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBManager(Context context) {
        this.context = context;
        dbHelper = new DaoMaster.DevOpenHelper(context, "msg_db", null);
    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new DaoMaster and session, so two returned DAOs never share an identity
     * cache.
     */
    public RabitMqMsgEntityDao getMsgDao(){
        return new DaoMaster(getWritableDatabase()).newSession().getRabitMqMsgEntityDao();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "msg_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "msg_db", null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 根据消息类型删除消息
     * @param type
     */
    public void deleteByType(String type) {
        // Deletes every row whose InfoCode equals type in one SQL DELETE; no limit is set, so all
        // matching rows go, whatever the sort order.
        new DaoMaster(getReadableDatabase()).newSession().queryBuilder(RabitMqMsgEntity.class)
                .where(RabitMqMsgEntityDao.Properties.InfoCode.eq(type))
                .orderDesc(RabitMqMsgEntityDao.Properties.NowSendTime)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

}
