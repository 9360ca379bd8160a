/*
 * Landing screen for notification taps. If ViewManager reports no current activity, it starts
 * SplashActivity as a new task; in every case it finishes itself at once.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvera.libbase.base.ViewManager;

/**
 * 通知栏点击的落地页:程序在运行时直接结束自己,回到原来的界面;
 * 程序没有界面在运行时从启动页打开程序
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ViewManager.getInstance().currentActivity() == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK lets the splash screen open its own task when no app screen is running.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
