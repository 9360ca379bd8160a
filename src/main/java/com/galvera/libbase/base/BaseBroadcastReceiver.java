/*
 * Broadcast receiver base whose onReceive ignores every intent unless a subclass overrides it.
 */
package com.galvera.libbase.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播基类
 * */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
