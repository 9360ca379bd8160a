/*
 * Stores function report records in the SQLite database "functionreport_db" through greenDAO,
 * behind one shared instance. saveReport inserts one record, loadAll returns every record, and
 * clearAll deletes them all. Each call opens its own DaoMaster and session on the helper's
 * database. saveReport also keeps its session in a field.
 */
package com.galvera.libdb.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.greendao.DaoMaster;
import com.galvera.greendao.DaoSession;
import com.galvera.greendao.FunctionReportEntityDao;
import com.galvera.libdb.dto.FunctionReportEntity;

import java.util.List;

public class DBFunctionReportManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;
    /**
     * Set by saveReport only. loadAll and clearAll use local sessions.
     */
    private DaoSession session;
    private static DBFunctionReportManager instance;

    public DBFunctionReportManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"functionreport_db",null);
    }

    /**
     * The first caller's Context is the one kept.
     */
    public static DBFunctionReportManager getInstance(Context context){
        if (instance==null){
            synchronized (DBFunctionReportManager.class){
                if (instance==null){
                    instance=new DBFunctionReportManager(context);
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase getReadableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"functionreport_db",null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb(){
        if (dbHelper==null){
            dbHelper=new DaoMaster.DevOpenHelper(context,"functionreport_db",null);
        }
        return dbHelper.getWritableDatabase();
    }

    public void saveReport(FunctionReportEntity report){
        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        session=daoMaster.newSession();

        FunctionReportEntityDao reportDao=session.getFunctionReportEntityDao();
        // Each call adds a new row. Duplicates are not detected.
        reportDao.insert(report);
    }

    public List<FunctionReportEntity> loadAll(){
        DaoMaster daoMaster=new DaoMaster(getReadableDb());
        DaoSession daoSession=daoMaster.newSession();

        FunctionReportEntityDao reportDao=daoSession.getFunctionReportEntityDao();
        // Rows are returned unfiltered and unsorted.
        return reportDao.queryBuilder().list();
    }

    public void clearAll(){
        DaoMaster daoMaster=new DaoMaster(getWritableDb());
        DaoSession daoSession=daoMaster.newSession();

        FunctionReportEntityDao reportDao=daoSession.getFunctionReportEntityDao();
        // Deletes every row, including any saved after a previous loadAll. Calling loadAll and
        // then clearAll can drop a report that was inserted in between and never loaded.
        reportDao.deleteAll();
    }
}
