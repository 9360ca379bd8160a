/*
 * Opens a greenDAO DevOpenHelper on the database "cs_shortcut_function_db" when constructed. The
 * class has no methods that use it.
 */
package com.galvera.libdb.utils;

import android.content.Context;

import com.galvera.greendao.DaoMaster;

public class DBCsShortCutFunctionManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public DBCsShortCutFunctionManager(Context context){
        this.context=context;
        dbHelper=new DaoMaster.DevOpenHelper(context,"cs_shortcut_function_db",null);
    }
}
