/*
 * Builds and posts notifications on one channel, which is created on first use from Android 8.0.
 * Every notification id and every PendingIntent request code comes from one synchronized counter
 * starting at 1000, so each notification gets its own entry and its own click intent.
 */
package com.galvera.libutils.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知:前台服务常驻通知与推送消息通知
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "apses_push";
    private static final String CHANNEL_NAME = "消息推送";
    private static int notificationId = 1000;

    /** 建立通知(不发出),点击打开 intent */
    public static Notification createNotification(Context context, String title, String desc, int icon, Intent intent) {
        createChannel(context);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only defined from Android 6.0, so older versions get
            // FLAG_UPDATE_CURRENT alone.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // A fresh request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT cannot
        // replace the extras of an earlier notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextId(), intent, flags);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(desc)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /** 发出一条通知,每条用新的 id */
    public static void sendNotification(Context context, String title, String content, int icon, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Arguments are evaluated left to right, so the first call notifies with id 1000 and
            // its PendingIntent uses request code 1001; the next call uses 1002 and 1003.
            manager.notify(nextId(), createNotification(context, title, content, icon, intent));
        }
    }

    private static synchronized int nextId() {
        return notificationId++;
    }

    private static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
