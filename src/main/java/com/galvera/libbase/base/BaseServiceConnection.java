/*
 * ServiceConnection whose connect and disconnect callbacks do nothing; subclasses override them to
 * keep or drop the received binder.
 */
package com.galvera.libbase.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BaseServiceConnection implements ServiceConnection {


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
