package com.galvera.libdb.utils;

import android.content.Context;

import com.galvera.greendao.DaoMaster;

public class ChatMessageManager {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;

    public ChatMessageManager(Context context){
        this.context=context;
        // Separate database file; the helper opens it only when a database is first requested.
        dbHelper=new DaoMaster.DevOpenHelper(context,"chatmessage_db",null);
    }
}
