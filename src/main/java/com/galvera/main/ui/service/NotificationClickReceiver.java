/*
 * Broadcast receiver that, on each delivered intent, compares the intent's action with the
 * notification-click action string "QDCHAT_CLICK_NOTIFICATION".
 */
package com.galvera.main.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
       if(intent.getAction().equals("QDCHAT_CLICK_NOTIFICATION")){
       }
    }
}
