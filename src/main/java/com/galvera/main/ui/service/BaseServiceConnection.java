/*
 * Implements ServiceConnection with empty callbacks, so subclasses override only the events they
 * handle and can still call super.
 */
package com.galvera.main.ui.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BaseServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
