/*
 * Android service that, while it runs, asks the server every 30 seconds for the current service
 * user's special dispatch messages. When the reply is a non-empty list, it stores the list in the
 * local task message database and sends TaskConstant.TASK_REFRESH_INTENT, restricted to this app's
 * package, so screens can reload. The polling subscription is created in onCreate and disposed in
 * onDestroy. onStartCommand only logs, and binding returns no binder. Each tick starts a separate
 * HTTP request whose success or error is handled inside the tick.
 */
package com.galvera.module_service_quality.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.libdb.utils.DBTaskMessageManager;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.constant.TaskConstant;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <desc>
 * 刷新本地数据
 */
public class TaskRefreshService extends Service {
    /**
     * Holds the interval subscription from onCreate until onDestroy disposes it.
     */
    private Disposable pollSubscription;
    private DBTaskMessageManager taskMessageManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Returns early when a subscription already exists, so one instance never runs two polling
        // timers.
        if (pollSubscription != null) {
            return;
        }
        LogUtils.e("TaskRefreshService：员工端任务轮询创建服务");
        taskMessageManager=DBTaskMessageManager.getInstance(getApplicationContext());
        // interval with a 30000 ms period waits one full period before the first tick, so the
        // first request goes out about 30 seconds after creation, then every 30 seconds; ticks are
        // moved to the main thread before pollServer runs.
        pollSubscription=  Observable.interval(30000,TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                     @Override
                     public void accept(Object aLong) throws Exception {
                         // interval emits Long values 0, 1, 2 and so on, so the cast holds.
                         pollServer((Long) aLong);
                     }
                 /**
                  * 服务器轮询 30s*/
                 public void pollServer(Long tick) throws Exception {
                     // Each tick builds a client carrying the stored service cookie as headers and
                     // requests the special dispatch messages for the cached user code.
                     RxHttpsUtilsConfig.getSingRxHttp(false)
                             .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                             .baseUrl("https://service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                             .getSpecialDispatchMessages(ServiceUserCache.getServiceUserCode())
                             .compose(Transformer.switchSchedulers())
                             .subscribe(new RxServiceCommonObserver() {
                                 @Override
                                 protected void onSuccess(Object data) {
                                     handleTasks((List< TaskMessageEntity>) data);
                                 }

                                 @Override
                                 protected void onError(String err) {
                                     // A failed request only shows a toast; the outer interval is
                                     // a separate subscription, so the next tick polls again.
                                     ToastUtils.showShortToast("员工任务获取失败");
                                 }

                                 /**
                                  * 数据入库和发送广播
                                  */
                                 protected void handleTasks(List< TaskMessageEntity> taskMessageEntityList){
                                     // A null or empty list stores nothing and sends no broadcast.
                                     if(taskMessageEntityList!=null&&taskMessageEntityList.size() > 0){
                                         taskMessageManager.insertAll(taskMessageEntityList);
                                         Intent intent=new Intent(TaskConstant.TASK_REFRESH_INTENT);
                                         // setPackage keeps the broadcast inside this app's own
                                         // receivers.
                                         intent.setPackage(getPackageName());
                                         getApplicationContext().sendBroadcast(intent);
                                     }
                                 }
                             });
                }
             });
    }



    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtils.e("TaskRefreshService：员工端任务轮询开始服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (pollSubscription != null) {
            // Stops further ticks; the field stays non-null afterwards.
            pollSubscription.dispose();
        }
        LogUtils.e("TaskRefreshService：员工端任务轮询结束服务");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so bindService clients get no connection; the service is meant to
        // be started.
        return null;
    }
}
