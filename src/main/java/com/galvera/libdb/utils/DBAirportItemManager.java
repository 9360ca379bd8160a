/*
 * Keeps airport items in the SQLite database "airportitem_db" through greenDAO, behind one shared
 * instance. Each public method opens a new DaoMaster and session on the helper's database. Items
 * are batch-inserted, listed whole, or searched by a Cn substring, by GroupId or by exact Cn.
 * resetTables empties everything by dropping and recreating the tables. The insertList and
 * queryList methods and queryAirportByAirportName only forward to the other methods.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.AirportItemPojoDao;
import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.libdb.dto.AirportItemPojo;

import java.util.List;

public class DBAirportItemManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    private static DBAirportItemManager instance;

    public DBAirportItemManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"airportitem_db",null);
    }

    /**
     * Only the Context from the first call is kept. Later arguments are ignored.
     */
    public static DBAirportItemManager getInstance(Context context){
        if (instance==null){
            synchronized (DBAirportItemManager.class){
                if (instance==null){
                    instance=new DBAirportItemManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if(dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"airportitem_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if(dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"airportitem_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 插入多个数据
     * @param items
     */
    public void insertItems(List<AirportItemPojo> items){
        // Returns before touching the database, so an empty or null list opens nothing and writes
        // nothing.
        if(items == null || items.isEmpty()){
            return;
        }

        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        DaoSession daoSession=daoMaster.newSession();

        // insertInTx runs all inserts in one transaction, so if one row fails, none of the batch
        // is stored.
        daoSession.getAirportItemPojoDao().insertInTx(items);
    }

    /**
     * 加载所有数据
     * @return
     */
    public List<AirportItemPojo> loadAll(){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        // No ordering is requested, so the rows come back in whatever order SQLite returns them.
        return daoSession.getAirportItemPojoDao().queryBuilder().list();
    }

    public List<AirportItemPojo> searchByName(String keywords){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        // keywords is wrapped in %, so it matches anywhere in Cn, and any % or _ inside it still
        // acts as a wildcard.
        return daoSession.getAirportItemPojoDao().queryBuilder().where(AirportItemPojoDao.Properties.Cn.like("%"+keywords+"%")).list();
    }

    /**
     * Despite the name, this filters on GroupId, not the primary key. It can return several items,
     * or an empty list.
     */
    public List<AirportItemPojo> findById(long id){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();
        return daoSession.getAirportItemPojoDao().queryBuilder().where(AirportItemPojoDao.Properties.GroupId.eq(id)).list();
    }

    public AirportItemPojo findByName(String name){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        // unique() gives null when no row matches and throws when more than one row has this Cn.
        return daoSession.getAirportItemPojoDao().queryBuilder().where(AirportItemPojoDao.Properties.Cn.eq(name)).unique();
    }

    /**
     * This and the three methods below only delegate, so any change to the methods above changes
     * them too.
     */
    public void insertList(List<AirportItemPojo> items){
        insertItems(items);
    }

    public List<AirportItemPojo> queryList(){
        return loadAll();
    }

    public List<AirportItemPojo> queryList(long groupId){
        return findById(groupId);
    }

    public AirportItemPojo queryAirportByAirportName(String name){
        return findByName(name);
    }

    public void resetTables(){
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        // Drops and then recreates every table DaoMaster knows in this database file, not only the
        // airport table, so all stored rows are lost. The true flags make the drop and create
        // tolerate missing or existing tables.
        DaoMaster.dropAllTables(daoMaster.getDatabase(),true);
        DaoMaster.createAllTables(daoMaster.getDatabase(),true);
    }

}
