/*
 * Opens a greenDAO DevOpenHelper on the database "ahorder_db" when constructed. The class has no
 * methods that read or write it.
 */
package com.galvera.libdb.utils;

import android.content.Context;

import com.galvera.greendao.DaoMaster;

public class DBAhOrderManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBAhOrderManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"ahorder_db",null);
    }
}
