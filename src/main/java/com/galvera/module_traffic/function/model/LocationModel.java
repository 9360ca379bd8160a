/*
 * Checks GPS state and runs an AMap location client for the travel flow, and reports every result
 * through LocationPresenter. The calls have to run in order: initLocation builds a client and
 * passes it out through getInitLocationSuccess, and the caller then passes that same client to
 * startLocation and later to endLocation. Each fix from the running client becomes
 * getLocationSuccess or loadFail. endLocation destroys the client, so locating again needs a new
 * initLocation.
 */
package com.galvera.module_traffic.function.model;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libutils.common.LocationUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_traffic.function.contract.LocationContract;
import com.galvera.module_traffic.function.presenter.LocationPresenter;

/**
 * Function: 智慧出行-定位以及设置高德地图(登机)
 */
public class LocationModel implements LocationContract.Model{

    @Override
    public void initGps(LocationPresenter presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        // With no live foreground activity there is nothing to check against, so the method
        // returns without calling either GPS callback.
        if (activity == null  || activity.isFinishing()) return;
        boolean isOPen = LocationUtils.isGpsEnabled(activity);
        if (isOPen) {
            presenter.initGpsSuccess();
        } else {
            presenter.initGpsFail();
        }
    }


    /**
     * The client is built on the context from Utils.getContext() rather than on an activity. It
     * runs continuously, with a 20*1000 = 20000 ms (20 s) interval, so listeners receive repeated
     * fixes until endLocation.
     */
    @Override
    public void initLocation(LocationPresenter presenter) {
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(Utils.getContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20*1000);

        // The options have to be applied before the client is handed out, or it would start with
        // AMap defaults.
        mLocationClient.setLocationOption(mLocationOption);
        presenter.getInitLocationSuccess(mLocationClient);

    }

    @Override
    public void startLocation(AMapLocationClient mLocationClient, final LocationPresenter presenter) {
        // A null client is ignored, with no callback.
        if (mLocationClient != null) {
            // 启动定位
            mLocationClient.startLocation();
            //获取位置信息
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Logs the AMap error code of each fix, or null when no location object
                    // arrived.
                    Log.i("--------", "---------" + (aMapLocation != null ? aMapLocation.getErrorCode() : null));
                    if (aMapLocation != null) {
                        // An error code of 0 is AMap's success value; any other code is reported
                        // only as the generic message "定位失败".
                        if (aMapLocation.getErrorCode() == 0){
                            presenter.getLocationSuccess(aMapLocation);
                        } else {
                            presenter.loadFail("定位失败");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void endLocation(AMapLocationClient mLocationClient, final LocationPresenter presenter) {
        // stopLocation halts updates and onDestroy then releases the client, so it cannot be
        // started again. A null client produces no endLocationSuccess.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            presenter.endLocationSuccess();
        }

    }
}
