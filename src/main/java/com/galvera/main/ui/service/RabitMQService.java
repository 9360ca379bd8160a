/*
 * Runs as a sticky foreground service that keeps a RabbitMQ subscription for the logged-in user
 * and drives periodic uploads. onCreate builds the presenters, registers on the EventBus, points
 * the shared RabbitMQUtil at a queue named after the phone number and device id, and starts two
 * Timers. The timer threads never call the presenters themselves: they post what 0 (function
 * reports, every 10 s) or what 1 (location, every 2 min) to the main-thread handler. Parsed queue
 * messages reach RabbitMessageHandler, which stores them, opens MessageNormalActivity, posts a
 * RabitmqEvent and raises a system notification. Login and logout events restart or stop the
 * subscription, and onDestroy tears all of this down.
 */
package com.galvera.main.ui.service;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.allen.library.utils.GsonUtils;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.UniqueDeviceHelper;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libdb.utils.DBFunctionReportManager;
import com.galvera.libdb.utils.DBManager;
import com.galvera.libutils.common.DeviceUtil;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.event.LocationOperateEvent;
import com.galvera.libutils.event.LocationResultEvent;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.libutils.push.NotificationUtils;
import com.galvera.libutils.rabitmq.RabbitMQUtil;
import com.galvera.main.contract.DeviceContract;
import com.galvera.main.contract.ResponseBodyContract;
import com.galvera.main.contract.ResponseCallbackContract;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.presenter.DevicePresenter;
import com.galvera.main.presenter.FunctionReportPresenter;
import com.galvera.main.presenter.MapPresenter;
import com.galvera.main.ui.activity.MessageNormalActivity;
import com.galvera.main.ui.activity.NotificationActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The service passes itself to each presenter in initPresenters, and the presenters report results
 * back through these interface methods, chiefly onDeviceLoaded and onResponse2.
 */
public class RabitMQService extends Service implements DeviceContract.View2, ResponseBodyContract.View2, ResponseCallbackContract.Callback2 {

    private FunctionReportPresenter reportPresenter;
    private DevicePresenter deviceInfoPresenter;
    private MapPresenter locationPresenter;
    /**
     * Reassigned from the "Apses" preferences file in both saveMessage and uploadDeviceInfo before
     * each use.
     */
    private SharedPreferencesHelper preferences;
    private RabbitMQUtil mqUtil;
    /**
     * Each Timer runs its tasks on its own background thread, which is why the tasks only post
     * Messages to handler.
     */
    private Timer pollTimer;
    private Timer locationTimer;
    /**
     * The location task scheduled most recently, kept so that the next LocationResultEvent can
     * cancel it before scheduling a replacement.
     */
    private TimerTask locationTask;
    /**
     * Set to the service itself in onCreate, before any presenter, queue message or timer task can
     * use it.
     */
    private Context context;

    /**
     * 绑定服务时返回的 Binder,通过它拿到服务实例
     */
    public class MessageBinder extends Binder {
        public RabitMQService getService() {
            return RabitMQService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so rebuilds the queue setup and both timers.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("RabitMQService", "onCreate: ");
        // context must be assigned first, because the later steps and the callbacks they trigger
        // read it.
        context = this;
        initPresenters();
        registerBus();
        initRabbitMq();
        startForegroundNotification();
        // pollTimer has to exist before startPolling schedules on it, and locationTimer has to
        // exist before locationResult schedules on it.
        pollTimer = new Timer();//轮询定时器
        startPolling();
        locationTimer = new Timer();//位置上报定时器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RabitMQService", "onDestroy: ");
        // Unregistering stops the bus from delivering LoginEvent and LocationResultEvent to a
        // destroyed service.
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (locationTimer != null) {
            locationTimer.cancel();
        }
        // Cancelling the timers stops new ticks, but messages already queued on handler would
        // still run, so they are removed here as well.
        handler.removeCallbacksAndMessages(null);
        RabbitMQUtil.getInstance().stopSubscrib();
    }

    private void registerBus(){
        EventBus.getDefault().register(this);
    }

    private void initRabbitMq() {
        try {
            Log.i("RabitMQService", "initRabitMq:start ");
            final String phoneNum = OperateUserInfoSPUtil.getUserPhone();//登录的手机号
            String uniqueDeviceId = UniqueDeviceHelper.getUniqueDeviceId(this, "ApsesDevice");//用户当前设备号
            // The handler, queue name and routing key are set on the shared instance before init()
            // is called. Both names take the form phone-device, e.g. phone "100" and device id "X"
            // give "100-X". Any exception is only logged, so the service keeps running without a
            // subscription.
            mqUtil = RabbitMQUtil.getInstance();
            mqUtil.setDealHandler(new RabbitMessageHandler());
            mqUtil.setQueueName(phoneNum + "-" + uniqueDeviceId);
            mqUtil.setRoutingKeyClient(phoneNum + "-" + uniqueDeviceId);
            mqUtil.init();
            Log.i("RabitMQService", "initRabitMq:start " + phoneNum + "-" + uniqueDeviceId);
        } catch (Exception e) {
            Log.i("RabitMQService", "initRabitMq: "+e.getMessage());
        }
        Log.i("RabitMQService", "initRabitMq: success ");
    }


    /**
     * 以前台通知方式运行服务，通知关联 NotificationActivity
     */
    private void startForegroundNotification() {
        Intent notifiIntent = new Intent(this, NotificationActivity.class);
        Notification notification = NotificationUtils.createNotification(this, BaseApplication.appName,
                BaseApplication.description, BaseApplication.appIcon, notifiIntent);
        // Calling startForeground in onCreate keeps the service running in the foreground with
        // this ongoing notification, which opens NotificationActivity when tapped.
        startForeground(13691, notification);//这个13691为当前通知栏的id
    }

    @Override
    public void onResponse2(ResponseBody responseBody) {
        // Deletes every stored function report once a response arrives, so the next 10-second poll
        // finds an empty table until new reports are recorded.
        DBFunctionReportManager.getInstance(context).clearAll();
    }

    @Override
    public void onDeviceLoaded(DeviceRespDto dto) {
        Log.i("RabitMQService", "addDeviceInfoSuccess: 上传设备信息成功");
        //上传设备信息成功后，保存设备id至sp
        SharedPreferencesHelper.getInstance(this, "Apses").put("deviceId", dto.getDeviceId());
        LocationOperateEvent locationOperateEvent = new LocationOperateEvent();
        locationOperateEvent.setOperateLocation(false);
        EventBus.getDefault().post(locationOperateEvent);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String msg) {
    }


    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void onResponse(ResponseBody body) {
    }

    @Override
    public void onStart() {
    }

    /**
     * 显示消息详情
     */
    public void showMessage(RabitMqMsgEntity item) {
        // Returns early without starting anything when the entity or its content is null.
        if (item == null || item.getContent() == null)
            return;
        Intent intent = new Intent(context, MessageNormalActivity.class);
        intent.putExtra("msgTitle", item.getTitle());
        intent.putExtra("item", item.getContent());

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
        // rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void saveMessage(String message) {
        RabitMqMsgEntity entity;
        if (message != null) {
            // The JSON is parsed into a RabitMqMsgEntity. A null message or a parse that yields
            // null stores nothing.
            entity = GsonUtils.getObject(message, RabitMqMsgEntity.class);
        } else {
            entity = null;
        }
        if (entity != null) {
            // Each new message is marked unread with "0".
            entity.setIsRead("0");
            DBManager dbManager = DBManager.getInstance(context);
            if (entity != null) {
                String type = entity.getInfoCode();
                preferences = SharedPreferencesHelper.getInstance(context, "Apses");
                // The user id comes from the "Apses" preferences with a default of 0L and is
                // stored as text, e.g. 42 becomes "42".
                long userId = (Long) preferences.getSharedPreference("userId", 0l);
                entity.setUserId(userId + "");
                // 根据消息类型删除
                dbManager.deleteByType(type);
                // 插入新的消息
                insertMessage(entity);
            }
        }
    }

    private void insertMessage(final RabitMqMsgEntity item) {
        // The insert runs through GreenDAO's rx wrapper and the callback is observed on the main
        // thread. The activity is opened and the RabitmqEvent (source "RabitMQService", flag true,
        // content, title) is posted only after the insert has emitted.
        DBManager.getInstance(context).getMsgDao().rx().insertInTx(item).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object[]>() {
            @Override
            public void call(Object[] objects) {
                showMessage(item);
                EventBus.getDefault().post(new RabitmqEvent("RabitMQService", true,
                        item.getContent(), item.getTitle()));
            }
        });

    }

    /**
     * Receives messages from RabbitMQUtil: what MSG_RECEIVED carries a message as JSON in obj, and what
     * MSG_UPLOAD_DEVICE asks for a device-info upload.
     */
    class RabbitMessageHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.i("RabitMQService", "handleMessage: " + msg.obj);
            super.handleMessage(msg);
            // A received message is handled twice: saveMessage stores and displays it, then a
            // second parse here feeds the system notification. Prefixing with "" turns a null
            // title or content into the text "null".
            if (msg.what == RabbitMQUtil.MSG_RECEIVED) {
                Log.i("---------------", "----------" + msg.obj);
                if (msg.obj != null) {
                    saveMessage(msg.obj.toString());
                    RabitMqMsgEntity dto = GsonUtils.getObject(msg.obj.toString(), RabitMqMsgEntity.class);
                    if (dto != null) {
                        Intent notifiIntent = new Intent(RabitMQService.this, NotificationActivity.class);
                        NotificationUtils.sendNotification(RabitMQService.this,""+dto.getTitle(), ""+dto.getContent(),
                                BaseApplication.appIcon,notifiIntent);
                    }
                }

            } else if (msg.what == RabbitMQUtil.MSG_UPLOAD_DEVICE) {//上传设备信息
                try {
                    Log.i("RabitMQService", "handleMessage: 开始上传位置信息");
                    // The device-info upload runs only while logged in, and any exception is
                    // logged so the handler keeps working.
                    if (LoginStateTool.isLogined()){
                        uploadDeviceInfo();
                    }
                } catch (Exception e) {
                    Log.i("RabitMQService", "handleMessage: "+e.getMessage());
                }
            }
        }
    }

    private void initPresenters(){
        // Each presenter receives this service as its view or callback.
        reportPresenter = new FunctionReportPresenter(this);
        deviceInfoPresenter = new DevicePresenter(this);
        locationPresenter = new MapPresenter(this);
    }

    /**
     * 初始化轮询任务,定时10秒轮询一次任务
     */
    private void startPolling() {
        // The delay of 0 makes the first tick fire as soon as polling starts. The Timer thread
        // only sends what 0, so the database read and upload run on handler's thread.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what=0;
                handler.sendMessage(message);
            }
        },0,10000);
    }

    /**
     * Created during field initialization on the thread that constructs the service, so it uses
     * that thread's looper. what 0 uploads function reports and what 1 reports the coordinates
     * carried in the Bundle. Other values are ignored, and caught exceptions are printed so a
     * failing tick does not stop later ones.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    try {
                        if (LoginStateTool.isLogined()){
                            uploadFunctionReports();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        Bundle bundle = msg.getData();
                        // Both keys are always put by the task in locationResult, so the 0.0
                        // default of getDouble is not reached from there.
                        double longitude = bundle.getDouble("longitude");
                        double latitude = bundle.getDouble("latitude");
                        reportLocation(latitude,longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 上传功能报表，条数大于10时清空数据库功能报表数据
     */
    private void uploadFunctionReports(){
        DBFunctionReportManager manager = null;
        manager = DBFunctionReportManager.getInstance(context);
        // Function reports are uploaded in one batch of up to 10 rows. With 11 or more rows the
        // table is cleared without uploading; for example 11 rows are dropped, while 10 rows are
        // sent. An empty table does nothing.
        ArrayList<FunctionReportEntity> reports = (ArrayList<FunctionReportEntity>) manager.loadAll();
        if (reports != null && reports.size()>0){//上报功能报表
            if (reports.size()>10){
                manager.clearAll();
            }else {
                reportPresenter.report(reports);
            }
        }
    }

    private void reportLocation(double latitude,double longitude){
        try {
            Activity activity = ViewManager.getInstance().currentActivity();
            // Skips the upload when no activity is current or when the current activity's local
            // class name contains "LoginActivity".
            if (activity != null && !activity.getLocalClassName().contains("LoginActivity")){
                locationPresenter.locate(latitude,longitude);//上传位置
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo() {
        LogUtils.e("RabitMQService", "addDeviceInfo:上传设备信息开始 ");
        // Builds the DeviceInfoDto from device and preference values, then hands it to the device
        // presenter, whose result arrives in onDeviceLoaded.
        preferences = SharedPreferencesHelper.getInstance(context, "Apses");
        DeviceInfoDto dto = new DeviceInfoDto();
        dto.setAppName("示例应用");
        dto.setBrand(DeviceUtil.getPhoneBrand() + "");
        // A missing "location" preference falls back to "" and passes through
        // StringUtils.checkNull.
        dto.setLocation(StringUtils.checkNull((String) preferences.getSharedPreference("location", "")));
        dto.setModel(DeviceUtil.getPhoneModel() + "");
        dto.setOs("android");
        dto.setOsVersion(DeviceUtil.getOSVersion());
        // Resolution is written as height*width, e.g. a height of 1920 and a width of 1080 give
        // "1920*1080".
        dto.setResolution(DeviceUtil.getWindowHeigh(context) + "*" + DeviceUtil.getWindowWidth(context));
        dto.setSimOperator(DeviceUtil.getProvidersName(context));
        dto.setUniqueCode(UniqueDeviceHelper.getUniqueDeviceId(context,"ApsesDevice"));
        Log.i("RabitMQService", "addDeviceInfo: " + dto.getUniqueCode());
        String userName = OperateUserInfoSPUtil.getUserName();
        // A missing "userId" preference gives 0L, which is then sent both as the DTO field and as
        // the submitDevice argument.
        long userId = (Long) preferences.getSharedPreference("userId", 0L);
        dto.setUserId(userId);
        dto.setUserName(userName);
        // The CPU field joins the CPU name and two ABI values with no separator, each passed
        // through checkNull first.
        dto.setCpu(StringUtils.checkNull(DeviceUtil.getCpuName()) + StringUtils.checkNull(DeviceUtil.getCpuAbi1()) + StringUtils.checkNull(DeviceUtil.getCpuAbi2()));
        Log.i("RabitMQService", "addDeviceInfo: 上传设备信息开始调接口");
        deviceInfoPresenter.submitDevice(userId, dto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent loginEvent){
        // Delivered on the main thread. Logging out stops the subscription. Any other login event
        // runs initRabbitMq again, so the queue name is rebuilt from the phone number stored at
        // that time. The timers keep running, but their uploads are gated by
        // LoginStateTool.isLogined.
        if (loginEvent==null)return;
        if(loginEvent.isLoginOut()){
            //退出登录后停止长连接
            RabbitMQUtil.getInstance().stopSubscrib();
        }else{
            //重新登录后 初始化mq
            initRabbitMq();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationResult(LocationResultEvent event){
        if (event==null)return;
        // The coordinates are copied into effectively final locals so the anonymous TimerTask can
        // capture them. The same pair is then re-sent every two minutes until a newer event
        // replaces the task.
        double longitude = event.getLongitude();
        double latitude = event.getLatitude();
        // Fires immediately, then every 120000 ms (2 minutes), sending this event's coordinates to
        // handler as what 1. The task of the previous event is cancelled first.
        if (locationTask != null) {
            locationTask.cancel();
        }
        // A fresh TimerTask is created each time because a TimerTask can be scheduled only once,
        // and a cancelled one cannot be scheduled again.
        locationTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what=1;
                Bundle bundle = new Bundle();
                bundle.putDouble("longitude",longitude);
                bundle.putDouble("latitude",latitude);
                message.setData(bundle);//传递经纬度给Handler
                handler.sendMessage(message);
            }
        };
        locationTimer.schedule(locationTask,0,120000);
    }
}
