/*
 * Answers a page's getLocation call with the device position as JSON. getLocation moves to the UI
 * thread and checks coarse and fine location permission through EasyPermissions. When both are
 * held, startLocation registers a LocationUtils listener whose fixes go through handleLocation,
 * which adds reverse-geocoded address fields and completes the handler. Without permission, the
 * handler gets a code "500" reply at once and permission is requested with code
 * PRC_PHOTO_LOCATION. The host must forward permission results to onRequestPermissionsResult so
 * EasyPermissions can call back here, and must call destory to unregister the listener.
 */
package com.galvera.libbase.base.web.tbsjsbridge.api;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galvera.libbase.R;
import com.galvera.libbase.base.bean.QdJsbridgeResultBean;
import com.galvera.libbase.base.web.tbsjsbridge.BaseJSApi;
import com.galvera.libbase.base.web.tbsjsbridge.CompletionHandler;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LocationUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LocationResultEvent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TbsDeviceJsApi extends BaseJSApi implements EasyPermissions.PermissionCallbacks {
    // 定位
    private static final int PRC_PHOTO_LOCATION = 1;
    private Activity activity;
    private static final String TAG = "TbsDeviceJsApi";
    private AlertDialog.Builder builder;

    public TbsDeviceJsApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public void getLocation(Object data, CompletionHandler handler) {
        LogUtils.i("getLocation");
        // With no Activity the call returns without completing the handler, so the page gets no
        // reply at all.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                perms = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,//粗略定位
                        Manifest.permission.ACCESS_FINE_LOCATION,//精确定位
                };
                perms = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,//粗略定位
                        Manifest.permission.ACCESS_FINE_LOCATION,//精确定位
                };
                // Both permissions must be held. The "500" reply is sent before the request is
                // made, and onPermissionsGranted does nothing, so after granting, the page has to
                // call getLocation again.
                if (EasyPermissions.hasPermissions(activity, perms)) {
                    startLocation(handler);
                } else {
                    //提示用户需要开启权限
                    handler.complete( toJsonResult("500","定位权限未开启","此功能需要您开启定位权限"));
                    EasyPermissions.requestPermissions(activity,activity.getString(R.string.rationale_permission_info_location),PRC_PHOTO_LOCATION,perms);
                }
            }
        });
    }

    public void startLocation(CompletionHandler handler) {
        try {
            // 5*1000 is 5000; both numbers go unchanged to LocationUtils.register. The handler can
            // be completed twice: once from the last known location and again from the first
            // change, after which the listener is unregistered.
            LocationUtils.register(activity, 5*1000,20, new LocationUtils.OnLocationChangeListener() {
                @Override
                public void getLastKnownLocation(Location location) {
                    LogUtils.i(JsonUtils.toJson(location));
                    handleLocation(location, handler);
                }

                @Override
                public void onLocationChanged(Location location) {

                    handleLocation(location, handler);
                    LocationUtils.unregister();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,e.getMessage());
            handler.complete(toJsonResult("500", "调用异常", "调用异常"));
        }
    }

    private void handleLocation(Location location, CompletionHandler jsCallback) {
        LocationResultEvent locationInfoEvent = new LocationResultEvent();
        locationInfoEvent.setCode("200");
        locationInfoEvent.setMsg("定位成功");
        locationInfoEvent.setLatitude(location.getLatitude());
        locationInfoEvent.setLongitude(location.getLongitude());
        locationInfoEvent.setAltitude(location.getAltitude());
        locationInfoEvent.setSpeed(location.getSpeed());

        // Both reverse lookups reuse the fix's latitude and longitude, and the address fields are
        // copied into the event as returned.
        Address address = LocationUtils.getAddress(activity, location.getLatitude(), location.getLongitude());
        String street = LocationUtils.getStreet(activity, location.getLatitude(), location.getLongitude());
        LogUtils.i(JsonUtils.toJson(address));
        locationInfoEvent.setStreet(street);
        locationInfoEvent.setCountry(address.getCountryName());
        locationInfoEvent.setFeatureName(address.getFeatureName());
        locationInfoEvent.setSubAdminArea(address.getSubAdminArea());
        locationInfoEvent.setAdminArea(address.getAdminArea());
        locationInfoEvent.setSubThoroughfare(address.getSubThoroughfare());
        locationInfoEvent.setThoroughfare(address.getThoroughfare());
        String jsonDate = JsonUtils.toJson(locationInfoEvent);

        LogUtils.i(jsonDate);
        // The handler is completed only when serialization yields a non-empty string.
        if (!TextUtils.isEmpty(jsonDate)) {
            jsCallback.complete(jsonDate);
        }
    }

    /**
     * The argument order is code, data, msg, so in the permission reply the first text lands in
     * data and the second in msg.
     */
    private String toJsonResult(String code, String data, String msg) {
        QdJsbridgeResultBean qdJsbridgeResultBean = new QdJsbridgeResultBean();
        qdJsbridgeResultBean.setCode(code);
        qdJsbridgeResultBean.setData(data);
        qdJsbridgeResultBean.setMsg(msg);
        LogUtils.i(JsonUtils.toJson(qdJsbridgeResultBean));
        return JsonUtils.toJson(qdJsbridgeResultBean);
    }

    @Override
    public void destory() {
        LocationUtils.unregister();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast("请开启权限重试！");
                activity.finish();
            }
        });
    }

    // 将权限请求结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
