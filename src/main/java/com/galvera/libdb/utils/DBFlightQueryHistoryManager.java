/*
 * Records flight-by-city query history in the SQLite database "flightquery_history_db" through
 * greenDAO, behind one shared instance. Entries are inserted one by one, deleted in bulk per
 * UserId, read as a user's ten entries with the highest Id, or matched by CityName. The last four
 * methods only forward to the others. Each call builds its own DaoMaster and session. saveEntry
 * also keeps its session in a field that nothing else reads.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FlightQueryByCityHistroyEntityDao;
import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBFlightQueryHistoryManager {

    private Context context;
    /**
     * Written by saveEntry only. Other methods use local sessions.
     */
    private DaoSession session;
    private DaoMaster.DevOpenHelper dbHelper;

    private static DBFlightQueryHistoryManager instance;

    public DBFlightQueryHistoryManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"flightquery_history_db",null);
    }

    /**
     * Only the Context from the first call is kept.
     */
    public static DBFlightQueryHistoryManager getInstance(Context context){
        if (instance==null){
            synchronized (DBFlightQueryHistoryManager.class){
                if (instance==null){
                    instance=new DBFlightQueryHistoryManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"flightquery_history_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"flightquery_history_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存一条记录
     * @param entry
     */
    public void saveEntry(FlightQueryByCityHistroyEntity entry){
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        session = daoMaster.newSession();
        FlightQueryByCityHistroyEntityDao dao = session.getFlightQueryByCityHistroyEntityDao();
        // Each save appends a row. Repeated searches for the same city are not merged.
        dao.insert(entry);
    }

    /**
     * 删除指定用户的所有记录
     * @param userId
     */
    public void deleteByCity(String userId){
        // Despite the method name, this filters on UserId, so all of that user's rows go. It
        // deletes by SQL, so entities already loaded stay attached.
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.queryBuilder(FlightQueryByCityHistroyEntity.class)
                .where(FlightQueryByCityHistroyEntityDao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询指定用户最新10条记录
     * @param userId
     * @return
     */
    public List<FlightQueryByCityHistroyEntity> loadRecent(String userId){
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();

        FlightQueryByCityHistroyEntityDao dao = daoSession.getFlightQueryByCityHistroyEntityDao();
        QueryBuilder<FlightQueryByCityHistroyEntity>  builder = dao.queryBuilder();
        // limit applies to the final sorted query. For example, a user with rows of Id 1 to 12
        // gets Ids 12 down to 3.
        builder.limit(10);
        builder = builder.where(FlightQueryByCityHistroyEntityDao.Properties.UserId.eq(userId))
                .orderDesc(FlightQueryByCityHistroyEntityDao.Properties.Id);
        return builder.list();
    }

    public List<FlightQueryByCityHistroyEntity> loadByCity(String city){
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();

        FlightQueryByCityHistroyEntityDao dao = daoSession.getFlightQueryByCityHistroyEntityDao();
        QueryBuilder<FlightQueryByCityHistroyEntity> builder = dao.queryBuilder();
        // Exact match on CityName, unsorted and without a limit.
        builder = builder.where(FlightQueryByCityHistroyEntityDao.Properties.CityName.eq(city));
        // Unsorted and unlimited. A city not stored gives an empty list.
        return builder.list();
    }

    public void insertInfo(FlightQueryByCityHistroyEntity entry){
        saveEntry(entry);
    }

    /**
     * Clears all history for the user through deleteByCity.
     */
    public void deleteItem(String userId){
        deleteByCity(userId);
    }

    public List<FlightQueryByCityHistroyEntity> queryList(String userId){
        return loadRecent(userId);
    }

    public List<FlightQueryByCityHistroyEntity> queryListByName(String cityName){
        return loadByCity(cityName);
    }
}
