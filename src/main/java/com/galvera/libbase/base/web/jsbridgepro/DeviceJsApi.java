/*
 * Exposes location lookup to web pages through a JavaScript bridge. Without coarse and fine
 * location permission, getLocation replies with a failure at once and raises a permission request.
 * With permission, startLocation registers a LocationUtils listener, and each location it delivers
 * goes through handleLocation, which reverse-geocodes the coordinates and sends JSON to the page
 * callback. Permission results must be forwarded into onRequestPermissionsResult, and destory
 * stops the updates.
 */
package com.galvera.libbase.base.web.jsbridgepro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galvera.android.web.jsbridge.BaseJsApi;
import com.galvera.android.web.jsbridge.Callback2;
import com.galvera.libbase.R;
import com.galvera.libbase.base.bean.QdJsbridgeResultBean;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LocationUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.event.LocationResultEvent;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class DeviceJsApi extends BaseJsApi implements EasyPermissions.PermissionCallbacks{
    private static final String TAG = DeviceJsApi.class.getSimpleName();
    /**
     * Used for the permission check, the rationale text and geocoding; when null, getLocation
     * returns and the page gets no reply.
     */
    private Activity activity;
    private static final int PRC_PHOTO_LOCATION = 1;

    /**
     * hasPermissions is true only when both are granted, and the same array is requested.
     */
    private String[] permissionsO = {
            Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION};

    private static ConcurrentHashMap<Integer, Callback2> handlerMap = new ConcurrentHashMap<Integer, Callback2>();

    private AlertDialog.Builder builder;

    public DeviceJsApi(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void destory() {
        // Stops updates from startLocation, which otherwise stop only after the first
        // onLocationChanged.
        LocationUtils.unregister();
    }

    /**
     * 功能描述：获取定位信息，没有定位权限时先回传失败结果再申请权限
     *
     */
    @JavascriptInterface
    public void getLocation(Object data,final Callback2 handler) {
        LogUtils.i("getLocation");
        if(activity == null)
            return;
        if(EasyPermissions.hasPermissions(activity,permissionsO)) {
            startLocation(handler);
        } else {
            // The failure reply goes out before the request, so the page is not waiting on the
            // dialog; onPermissionsGranted only logs, so the page must call getLocation again
            // after a grant.
            handler.onComplete(toJsonResult("500","定位权限未开启","此功能需要您开启定位权限"));
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_info_location),
                    PRC_PHOTO_LOCATION, permissionsO);
        }
    }

    /**
     * Does not check permission itself. An exception while registering is caught and sent to the
     * page as a 500 result with the exception message as data.
     */
    public void startLocation(final Callback2 handler) {
        try {
            LocationUtils.register(activity, 5000, 20, new LocationUtils.OnLocationChangeListener() {
                @Override
                public void getLastKnownLocation(Location location) {
                    LogUtils.i(JsonUtils.toJson(location));
                    // Replies without unregistering, so a later onLocationChanged can reply a
                    // second time to the same handler.
                    handleLocation(location,handler);
                }

                @Override
                public void onLocationChanged(Location location) {
                    LogUtils.i("onLocationChanged==" + JsonUtils.toJson(location));
                    handleLocation(location,handler);
                    // Unregistering after the first update makes each request one-shot.
                    LocationUtils.unregister();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
            handler.onComplete(toJsonResult("500",e.getMessage(),"调用异常"));
        }
    }
    /**
     * Fills a code-200 event with coordinates, altitude and speed, then looks up an Address and a
     * street for the same point and copies the address parts in; the reply is sent only when the
     * serialized JSON is non-empty.
     */
    private void handleLocation(Location location,final Callback2 handler) {
        LocationResultEvent event = new LocationResultEvent();
        event.setCode("200");
        event.setMsg("定位成功");
        event.setLatitude(location.getLatitude());
        event.setLongitude(location.getLongitude());
        event.setAltitude(location.getAltitude());
        event.setSpeed(location.getSpeed());
        Address address = LocationUtils.getAddress(activity, location.getLatitude(), location.getLongitude());
        String street = LocationUtils.getStreet(activity, location.getLatitude(), location.getLongitude());
        LogUtils.i(JsonUtils.toJson(address));
        event.setStreet(street);
        event.setCountry(address.getCountryName());
        event.setFeatureName(address.getFeatureName());
        event.setSubAdminArea(address.getSubAdminArea());
        event.setAdminArea(address.getAdminArea());
        event.setSubThoroughfare(address.getSubThoroughfare());
        event.setThoroughfare(address.getThoroughfare());
        String json = JsonUtils.toJson(event);
        LogUtils.i(json);
        if (!TextUtils.isEmpty(json)) {
            handler.onComplete(json);
        }
    }

    /**
     * Callers pass error text as data and a description as msg, e.g. 500, exception message, 调用异常.
     */
    private String toJsonResult(String code, String data, String msg) {
        QdJsbridgeResultBean rBean = new QdJsbridgeResultBean();
        rBean.setCode(code);
        rBean.setData(data);
        rBean.setMsg(msg);
        LogUtils.i(JsonUtils.toJson(rBean));
        return JsonUtils.toJson(rBean);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.i("onPermissionsGranted");

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.i("onPermissionsDenied");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the grant results into calls to onPermissionsGranted or
        // onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        LogUtils.i("onRequestPermissionsResult");
    }
}
