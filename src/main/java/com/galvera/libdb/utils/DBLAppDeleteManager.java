/*
 * Opens a greenDAO DevOpenHelper on the database "lapp_delete_db" when constructed. It has no
 * methods that use it.
 */
package com.galvera.libdb.utils;

import android.content.Context;

import com.galvera.greendao.DaoMaster;

public class DBLAppDeleteManager {

    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBLAppDeleteManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"lapp_delete_db",null);
    }
}
