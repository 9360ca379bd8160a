/*
 * Wraps LocationManager to send location updates to a single caller listener, and also checks GPS,
 * opens location settings and reverse-geocodes coordinates. register and unregister share two
 * static fields, the manager and the adapter listener, so only one registration exists per
 * process. register first undoes any earlier one, then picks a provider, reports the last known
 * fix synchronously and subscribes. Updates continue until unregister is called.
 */
package com.galvera.libutils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 系统定位:注册位置监听、反查地址、GPS 开关
 */
public class LocationUtils {
    /**
     * Both static fields are set together by register and cleared together by unregister.
     */
    private static LocationManager locationManager;
    private static MyLocationListener myLocationListener;

    /**
     * Callbacks the caller implements. Provider enable and disable events are not forwarded to it.
     */
    public interface OnLocationChangeListener {
        /** 注册时立即回调最后一次已知位置(有的话) */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /** GPS 是否打开 */
    public static boolean isGpsEnabled(Context context) {
        // Uses the context passed in directly, whereas register goes through the application
        // context.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 打开系统定位设置 */
    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注册位置监听(需已有定位权限)
     *
     * @param minTime     最短间隔(毫秒)
     * @param minDistance 最小距离(米)
     * @return 有可用的定位来源时为 true
     */
    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, long minDistance, OnLocationChangeListener listener) {
        // A null listener returns false before any earlier registration is removed.
        if (listener == null) {
            return false;
        }
        // Removes any earlier subscription so that a second register replaces the listener instead
        // of adding one.
        unregister();
        // The application context keeps the static manager from holding on to an Activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // With enabledOnly true, this returns the best enabled provider matching getCriteria, or
        // null when none qualifies.
        String provider = locationManager.getBestProvider(getCriteria(), true);
        if (provider == null) {
            // The fallback prefers the network provider when it is on and otherwise uses GPS
            // whether or not it is enabled, and the method still returns true.
            provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        // A cached fix that may be old or null. It is delivered on the calling thread before
        // updates start.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            listener.getLastKnownLocation(location);
        }
        myLocationListener = new MyLocationListener(listener);
        // minDistance is widened to float. With no Looper argument, updates arrive on the calling
        // thread's Looper, so this must run on a Looper thread such as the main thread.
        locationManager.requestLocationUpdates(provider, minTime, minDistance, myLocationListener);
        return true;
    }

    /** 注销位置监听 */
    @SuppressLint("MissingPermission")
    public static void unregister() {
        // Does nothing to the manager when nothing is registered, and both fields end up null
        // either way.
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        myLocationListener = null;
        locationManager = null;
    }

    /** 经纬度反查地址;查不到时返回只有经纬度的地址 */
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            // Geocoder blocks while it looks up the address and returns at most one result.
            // IOException covers lookup failure, and RuntimeException covers cases such as
            // out-of-range coordinates.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The fallback has coordinates but no address lines, so its getMaxAddressLineIndex is -1.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** 街道(地址第一行),查不到时为 "unknown" */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // An index of -1 means there is no first line, which makes getStreet return "unknown".
        String street = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        return street == null ? "unknown" : street;
    }

    private static Criteria getCriteria() {
        // Asks for fine accuracy at low power with no cost allowed and no speed, bearing or
        // altitude needed.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * Adapter that forwards location and status changes to the caller's listener and ignores
     * provider enable and disable events.
     */
    private static class MyLocationListener implements LocationListener {
        private final OnLocationChangeListener listener;

        MyLocationListener(OnLocationChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            listener.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
