/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the phone's position comes from the
 * system property apses.location ("latitude,longitude", read at each fix, so it can change while the
 * app runs); its address is that of the nearest place in the stand-in's place data (reverse
 * geocoding, see Places). Fixes arrive on the main thread: one at start, then one each interval
 * until stopped (or only one with setOnceLocation(true)). Without the setting a fix fails (error 12).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    public static final String PROPERTY = "apses.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = locate(option.needAddress);
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) locating: the first fix comes at once. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The fix the setting gives now, with the nearest place's address when asked for. */
    static AMapLocation locate(boolean needAddress) {
        AMapLocation fix = new AMapLocation("lbs");
        String[] parts = System.getProperty(PROPERTY, "").split(",");
        try {
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            fix.errorCode = 12;
            fix.errorInfo = "no position: set " + PROPERTY + " to latitude,longitude";
            return fix;
        }
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(30f);
        Places.Place near = needAddress ? Places.nearest(fix.getLatitude(), fix.getLongitude()) : null;
        if (near != null) {
            fix.address = near.region() + near.address + "靠近" + near.name;
            fix.country = near.country;
            fix.province = near.province;
            fix.city = near.city;
            fix.district = near.district;
            fix.street = near.street;
            fix.road = near.street;
        }
        return fix;
    }
}
