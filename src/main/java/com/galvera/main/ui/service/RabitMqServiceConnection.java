/*
 * Keeps one shared connection to RabitMQService. On bind it stores the service in a static field
 * that other code can read. On disconnect it clears a shared disposable container. The static
 * getter lazily creates both the connection and the container, so it must run before either clear
 * path.
 */
package com.galvera.main.ui.service;

import android.content.ComponentName;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

public class RabitMqServiceConnection extends BaseServiceConnection {

    private static final String TAG = "RabitMqServiceConnection";

    /**
     * Shared singleton. It is created only by the getter below.
     */
    private static RabitMqServiceConnection connection = null;
    private static CompositeDisposable mCompositeDisposable = null;
    public static RabitMQService pullMessageService;

    public static RabitMqServiceConnection getPullMessageServiceInstance() {
        if (connection == null) {
            connection = new RabitMqServiceConnection();
        }
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        return connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // The cast assumes the bound service hands back its MessageBinder; the null check guards
        // only against a null binder.
        RabitMQService.MessageBinder myBinder = (RabitMQService.MessageBinder) service;
        if (myBinder != null) {
            //获取到服务
            pullMessageService = myBinder.getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        super.onServiceDisconnected(name);
        //解除订阅
        mCompositeDisposable.clear();
    }

    /**
     * Clears without disposing the container itself, so it can keep collecting subscriptions
     * afterwards.
     */
    public void clearComposite() {
        mCompositeDisposable.clear();
    }
}
