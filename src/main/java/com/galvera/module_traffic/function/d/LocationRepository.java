/*
 * Wraps the AMap location SDK for the location presenter: it checks GPS against the foreground
 * activity, builds a configured client, starts and stops updates on it, and reports each step
 * through presenter callbacks. The client is handed to the caller after creation and must be
 * passed back in to start and stop, so the caller holds it between calls.
 */
package com.galvera.module_traffic.function.d;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libutils.common.LocationUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_traffic.function.e.LocationPresenterImpl;

/**
 * @ClassName LocationRepository
 * @Description 定位仓库类
 */
public class LocationRepository {

    //检查gps
    public void checkGpsEnabled(final LocationPresenterImpl presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        // With no live foreground activity the check ends silently, and neither GPS callback
        // fires.
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(LocationUtils.isGpsEnabled(activity)){
            presenter.onGpsEnabled();
        }else{
            presenter.onGpsDisabled();
        }
    }

    //创建定位客户端
    public void createLocationClient(final LocationPresenterImpl presenter) {
        AMapLocationClient locationClient = new AMapLocationClient(Utils.getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        //高精度定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //持续定位
        locationOption.setOnceLocation(false);
        //强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //定位间隔,单位毫秒
        locationOption.setInterval(20000L);

        locationClient.setLocationOption(locationOption);
        presenter.onClientCreated(locationClient);
    }

    public void startLocation(AMapLocationClient locationClient, final LocationPresenterImpl presenter){
        // A null client is ignored, and no callback follows.
        if(locationClient != null){
            locationClient.startLocation();
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    Log.i("--------", "---------"+(amapLocation != null ? amapLocation.getErrorCode() : null));
                    if(amapLocation != null){
                        // Error code 0 marks a usable fix; any other code becomes one fixed
                        // failure message, and a null fix is dropped without notice.
                        if(amapLocation.getErrorCode() == 0){
                            presenter.onLocationReceived(amapLocation);
                        }else {
                            presenter.loadFail("定位失败");
                        }
                    }
                }
            });
        }
    }

    public void stopLocation(AMapLocationClient locationClient, final LocationPresenterImpl presenter){
        if(locationClient != null){
            locationClient.stopLocation();
            // onDestroy releases the client after stopping, so starting again needs a new client
            // from createLocationClient.
            locationClient.onDestroy();
            presenter.onLocationStopped();
        }
    }
}
