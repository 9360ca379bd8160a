/*
 * Wraps LocationManager for GPS updates and the location-settings prompt, all through static
 * state. start asks for GPS fixes every 1000 ms on the main looper and sends them to
 * sLocationListener. That listener copies each fix into a GpsLocation and passes it to the current
 * ActionListener; stop removes the updates. showAlertDialog opens the system location settings for
 * a result. The host activity must forward its onActivityResult here so a toast can report whether
 * a provider is now on.
 */
package com.jaldevex.android.amazinglocator.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * GPS updates once a second to one ActionListener, plus the check and the settings prompt for the
 * location service.
 */
public class LocationUtil {
    private static final String TAG = "LocationUtil";

    /**
     * Ties the settings screen's result to onActivityResult, which ignores every other request
     * code.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1002;

    /**
     * Kept for onActivityResult, which receives no context; it is set by start and by
     * showAlertDialog.
     */
    private static Context sAppContext;
    private static LocationManager sLocationManager;
    /**
     * Holds one listener at a time: setting a new one replaces the old, and null silences
     * callbacks while GPS stays on.
     */
    private static ActionListener sActionListener;

    private static LocationListener sLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GpsLocation gpsLocation = new GpsLocation();
            gpsLocation.latitude = location.getLatitude();
            gpsLocation.longitude = location.getLongitude();
            gpsLocation.altitude = location.getAltitude();
            gpsLocation.accuracy = location.getAccuracy();
            gpsLocation.speed = location.getSpeed();
            gpsLocation.bearing = location.getBearing();
            // Fixes that arrive while no listener is set are dropped.
            if (sActionListener != null) {
                sActionListener.onUpdate(gpsLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtil() {
    }

    public interface ActionListener {
        void onUpdate(GpsLocation location);
    }

    public static void setActionListener(ActionListener l) {
        sActionListener = l;
    }

    /**
     * Throws IllegalArgumentException when the device has no GPS provider.
     */
    public static void start(Context context) {
        sAppContext = context.getApplicationContext();
        // Before Android M permissions are granted at install, so the check runs only on M and
        // later. Without the permission, start logs and returns, and no updates are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "location permission is not granted.");
            return;
        }
        sLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A minTime of 1000 ms and a minDistance of 0 ask for a fix about once a second, even when
        // the device is not moving. Passing the main looper makes the callbacks run on the UI
        // thread.
        sLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, sLocationListener, Looper.getMainLooper());
    }

    public static void stop() {
        // A second call, or a call without start, does nothing, because the manager is cleared
        // after its updates are removed.
        if (sLocationManager != null) {
            sLocationManager.removeUpdates(sLocationListener);
            sLocationManager = null;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS provider or the network provider is on. A null manager gives
        // false.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Asks the user to turn the location service on in the system settings.
     */
    public static void showAlertDialog(Activity activity) {
        sAppContext = activity.getApplicationContext();
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("定位服务没有打开，是否前往设置打开？")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result comes back to the activity's onActivityResult with
                    // REQUEST_LOCATION_SETTINGS, which it must pass on to this class.
                    activity.startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shows whether the location service is on after the user comes back from the settings.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            // resultCode is not consulted; the providers are checked again instead. A null
            // sAppContext is reported as off.
            if (sAppContext != null && isLocationEnabled(sAppContext)) {
                ToastUtil.success("定位服务已经打开。");
            } else {
                ToastUtil.error("定位服务没有打开！");
            }
        }
    }
}
