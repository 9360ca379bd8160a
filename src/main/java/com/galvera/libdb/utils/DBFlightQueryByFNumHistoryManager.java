/*
 * Records flight-by-number query history in the SQLite database "flightbyfnumhistory" through
 * greenDAO, behind one shared instance. Entries are inserted one at a time, removed in bulk per
 * userId, read back as a user's ten newest by SystemTime, or matched by fNum. The last four
 * methods only forward to the others. Every method opens its own DaoMaster and session. saveEntry
 * also stores its session in a field that no other method reads.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FlightQueryByFNumHistroyEntityDao;
import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBFlightQueryByFNumHistoryManager {

    private Context context;
    /**
     * Holds the session created by the latest saveEntry call. Reads and deletes use their own
     * local sessions instead.
     */
    private DaoSession session;
    private DaoMaster.DevOpenHelper dbHelper;

    private static DBFlightQueryByFNumHistoryManager instance;

    public DBFlightQueryByFNumHistoryManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"flightbyfnumhistory",null);
    }

    /**
     * The Context given on the first call is the one used for the database.
     */
    public static DBFlightQueryByFNumHistoryManager getInstance(Context context){
        if (instance==null){
            synchronized (DBFlightQueryByFNumHistoryManager.class){
                if (instance==null){
                    instance=new DBFlightQueryByFNumHistoryManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"flightbyfnumhistory",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"flightbyfnumhistory",null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存一条记录
     * @param entry
     */
    public void saveEntry(FlightQueryByFNumHistroyEntity entry){
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        session = daoMaster.newSession();
        FlightQueryByFNumHistroyEntityDao dao = session.getFlightQueryByFNumHistroyEntityDao();
        // Always adds a new row. There is no check for an earlier entry with the same flight
        // number or user.
        dao.insert(entry);
    }

    /**
     * 删除指定用户的所有记录
     * @param planNum
     */
    public void deleteByNumber(String planNum){
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        // planNum is matched against userId. Rows are deleted by SQL, and entity objects
        // already loaded are not detached.
        daoSession.queryBuilder(FlightQueryByFNumHistroyEntity.class)
                .where(FlightQueryByFNumHistroyEntityDao.Properties.userId.eq(planNum))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询指定用户最新10条记录
     * @param userId
     * @return
     */
    public List<FlightQueryByFNumHistroyEntity> loadRecent(String userId){
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();

        FlightQueryByFNumHistroyEntityDao dao = daoSession.getFlightQueryByFNumHistroyEntityDao();
        QueryBuilder<FlightQueryByFNumHistroyEntity>  builder = dao.queryBuilder();
        // The limit can be set before where and orderDesc because the query is only built at
        // list(), so it applies to the sorted, filtered result.
        builder.limit(10);
        // Sorted by descending SystemTime, so at most the 10 newest rows are returned, or fewer if
        // fewer rows match.
        builder = builder.where(FlightQueryByFNumHistroyEntityDao.Properties.userId.eq(userId))
                .orderDesc(FlightQueryByFNumHistroyEntityDao.Properties.SystemTime);
        return builder.list();
    }

    public List<FlightQueryByFNumHistroyEntity> loadByNumber(String number){
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();

        FlightQueryByFNumHistroyEntityDao dao = daoSession.getFlightQueryByFNumHistroyEntityDao();
        QueryBuilder<FlightQueryByFNumHistroyEntity> builder = dao.queryBuilder();
        // Exact match on fNum, unsorted and without a limit.
        builder = builder.where(FlightQueryByFNumHistroyEntityDao.Properties.fNum.eq(number));
        return builder.list();
    }

    /**
     * Forwards to saveEntry unchanged.
     */
    public void insertInfo(FlightQueryByFNumHistroyEntity entry){
        saveEntry(entry);
    }

    /**
     * Removes every history row of this userId, not one item, because it calls deleteByNumber.
     */
    public void deleteItem(String userId){
        deleteByNumber(userId);
    }

    /**
     * Returns at most 10 rows, newest first, through loadRecent.
     */
    public List<FlightQueryByFNumHistroyEntity> queryList(String userId){
        return loadRecent(userId);
    }

    /**
     * Forwards to loadByNumber, which matches fNum exactly.
     */
    public List<FlightQueryByFNumHistroyEntity> queryListByName(String fNum){
        return loadByNumber(fNum);
    }
}
