/*
 * Keeps one process-wide database handle, opened from a lazily made DbHelper and counted across
 * callers, plus an Observable whose emitter is exposed for pushing integers to its subscriber.
 */
package com.galvera.libbase.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvera.libutils.common.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BaseDao {
    protected static SQLiteDatabase db;
    protected static DbHelper dbHelper;
    public static ObservableEmitter<Integer> observableEmitter;
    private static AtomicInteger atomicInteger = new AtomicInteger();

    /**
     * The emitter is stored on subscribe, so it stays null until someone subscribes, and each
     * later subscriber replaces the earlier one.
     */
    public static Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
        @Override
        public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
            BaseDao.observableEmitter = observableEmitter;
        }
    });

        public static DbHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
        }
        return dbHelper;
    }

    /**清空数据库引用*/
    public static void clearDb(){
        if(db != null){
            db.close();
            db = null;
        }
        if(dbHelper != null){
            dbHelper.close();
        }
        dbHelper = null;
    }

    /**仅在首次打开或db为空时获取可写数据库*/
    public synchronized SQLiteDatabase openDatabase() {
        // Needs getInstance first; without a helper this returns db unchanged, possibly null. The
        // count going from 0 to 1 opens the database; later calls reuse db unless clearDb nulled
        // it.
        if((atomicInteger.incrementAndGet() == 1 || db == null) && !(dbHelper==null)){
            try {
                db = dbHelper.getWritableDatabase();
            }catch (Exception e){
                LogUtils.e("Error"+e);
            }
        }
        return db;
    }

    /**
     * 减少数据库打开计数
     */
    public synchronized void closeDatabase() {
        // Only lowers the count; the handle stays open until clearDb.
        atomicInteger.decrementAndGet();
    }

}
