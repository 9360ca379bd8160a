/*
 * Foreground service that locates the device, saves the located address, and asks for the user's
 * journey result when the device is within 200 km of a fixed coordinate. onCreate registers with
 * EventBus and posts the foreground notification. It then reads the user id, builds a location
 * presenter and a journey presenter with this service as their view, and starts the flow. The
 * location presenter returns a client through onClientCreated, which starts locating. Fixes arrive
 * in showLocation, and showResult stops locating. A LocationOperateEvent restarts the flow once a
 * client exists.
 */
package com.galvera.module_traffic.function.ui.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libutils.common.LocationDistanceUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.event.LocationOperateEvent;
import com.galvera.libutils.push.NotificationUtils;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.c.JourneyContract;
import com.galvera.module_traffic.function.c.LocationContract;
import com.galvera.module_traffic.function.e.JourneyPresenterImpl;
import com.galvera.module_traffic.function.e.LocationPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationService extends Service implements JourneyContract.JourneyView, LocationContract.LocationView {
    private LocationPresenterImpl locationPresenter;
    private JourneyPresenterImpl journeyPresenter;
    /**
     * Stays null until the presenter calls onClientCreated; showResult and operateLocation check
     * it before use.
     */
    private AMapLocationClient locationClient = null;
    private long userId;
    private Context context;
    private NotificationManager notificationManager;
    NotificationChannel channel = null;
    String channelId = "com.primedu.cn";
    String channelName = "Channel One";
    private Bitmap bitmap;
    /**
     * Cleared by showJourney and set again by showResult; nothing in this class reads it.
     */
    private boolean canRelocate=true;//能否重复定位
    @Override
    public void onCreate() {
        super.onCreate();
        // register eventbus
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Log.d("LocationService", "LocationService---->onCreate,启动服务");
        this.context = this;
        // Order matters: the user id must be loaded before startLocationFlow passes it to
        // loadJourney, and the presenters must exist before the flow calls them.
        initManagers();
        startForegroundNotification();
        loadUserId();
        createPresenters();
        startLocationFlow();
    }

    private void initManagers() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        bitmap = BitmapFactory.decodeResource(this.getResources(), android.R.drawable.stat_notify_voicemail);
    }

    private void startForegroundNotification(){
        // Runs the service in the foreground under notification id 13691, with an empty Intent
        // attached to the notification.
        startForeground(13691, NotificationUtils.createNotification(this, BaseApplication.appName, BaseApplication.description, BaseApplication.appIcon, new Intent()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LocationService", "LocationService---->onCreate,停止服务");
        // Stops the client that was handed over in onClientCreated.
        locationPresenter.stopLocation(locationClient);
        // unregister eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // Intent is ignored, so a null one on restart does no harm here.
        return START_STICKY;
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String message) {

    }

    @Override
    public void onClientCreated(AMapLocationClient locationClient) {
        // The client is kept so that onDestroy, showResult and operateLocation can act on it
        // later.
        this.locationClient = locationClient;
        locationPresenter.startLocation(this.locationClient);
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            Log.d("LocationService", "LocationService---->"+"定位成功");
            double curLat=aMapLocation.getLatitude();
            double curLon=aMapLocation.getLongitude();
            // Distance in metres from the fix to the constant point; longitude comes before
            // latitude for both positions.
            double distance= LocationDistanceUtils.getDistanceWithM(curLon, curLat, AppInfoConstant.galveRaLongitude, AppInfoConstant.galveRaLatitude);
            String country = aMapLocation.getCountry();
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String street = aMapLocation.getRoad();
            String locatedAddress=aMapLocation.getAddress();
            // Stores the address under "location" in the "Apses" preferences, with checkNull
            // applied to the value.
            SharedPreferencesHelper.getInstance(context, "Apses").
                    put("location", StringUtils.checkNull(locatedAddress));
            // 200000 m is 200 km: a fix 150 km away requests the journey result for userId, while
            // one 250 km away only updates the saved address.
            if(distance<200000){
                journeyPresenter.loadJourneyResult(userId+"");
            }
        }
    }

    @Override
    public void onLocationStopped() {
        Log.d("LocationService", "LocationService---->"+"停止定位");
    }

    @Override
    public void onGpsEnabled() {

    }

    @Override
    public void onGpsDisabled() {

    }

    @Override
    public void showJourney(JourneyDto journeyDto) {
        canRelocate=false;
    }

    @Override
    public void showResult(BaseResult result) {
        // Locating stops only if a client was created; otherwise the result is ignored.
        if(locationClient!=null){
            canRelocate=true;
            locationPresenter.stopLocation(locationClient);
        }

    }

    private void loadUserId(){
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void createPresenters(){
        locationPresenter = new LocationPresenterImpl(this);
        journeyPresenter = new JourneyPresenterImpl(this);
    }

    private void startLocationFlow(){
        // Asks for the journey and requests a new location client, which comes back later through
        // onClientCreated.
        journeyPresenter.loadJourney(userId);
        locationPresenter.createLocationClient( );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operateLocation(LocationOperateEvent locationOperateEvent){
        // Acts only when the event asks for a location operation and a client already exists, so
        // events that arrive before onClientCreated are dropped.
        if(locationOperateEvent.isOperateLocation()){
            if(locationClient!=null&&locationPresenter!=null){
                startLocationFlow();
            }
        }

    }
}
