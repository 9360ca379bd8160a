/*
 * Turns motion, magnetic and orientation sensor events into numbered callbacks on one shared
 * static listener. start gets the SensorManager and registers a single MyEventListener for five
 * sensor types. stop unregisters it and clears both fields, so a later start builds a fresh
 * listener. setActionListener may be called before or after start, because every event reads
 * sActionListener and skips delivery while it is null. No Handler is passed at registration, so
 * events, and therefore the callbacks, arrive on the main looper.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorUtil {

    private static final String TAG = "SensorUtil";

    private static MyEventListener sEventListener;
    private static SensorManager sSensorManager;
    private static ActionListener sActionListener;

    private SensorUtil() { }

    public static void start(Context context) {
        // When getSystemService returns null, start returns before creating a listener. A later
        // stop then finds sSensorManager null and only clears the fields.
        sSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sSensorManager == null) {
            Log.e(TAG, "Error! SensorManager is null!");
            return;
        }

        sEventListener = new MyEventListener();

        // One listener instance is registered once per sensor type, so onSensorChanged has to
        // dispatch on event.sensor.getType().
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 1);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), 1);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 1);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), 1);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 1);
    }

    public static void stop() {
        if (sSensorManager != null) {
            sSensorManager.unregisterListener(sEventListener);
        }
        sSensorManager = null;
        sEventListener = null;
    }

    public static void setActionListener(ActionListener listener) {
        sActionListener = listener;
    }

    public interface ActionListener {
        void onSensorUpdate(int type, String action, float[] values);
    }

    private static class MyEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Values are copied into new arrays because SensorEvent objects belong to the
            // framework and may be reused after this call returns. Each forwarded type has a fixed
            // code: 0 accelerometer, 1 gyroscope, 2 magnetic, 3 uncalibrated magnetic, and 4 and 5
            // from orientation.
            int type = event.sensor.getType();
            switch(type) {
                case Sensor.TYPE_ACCELEROMETER:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(0,
                                "accelerometer",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                // Uncalibrated magnetic events carry six values. Only the first three, the
                // uncalibrated x, y and z, are forwarded; the bias terms are dropped.
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(3,
                                "magneticUncalib",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(1,
                                "gyroscope",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(2,
                                "magnetic",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                // One orientation event yields two callbacks. Code 4 carries azimuth alone. Code 5
                // carries 360 minus azimuth, with pitch and roll negated: azimuth 90, pitch 10 and
                // roll -5 become 270, -10 and 5.
                case Sensor.TYPE_ORIENTATION:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(4,
                                "compass",
                                new float[]{event.values[0]});

                        sActionListener.onSensorUpdate(5,
                                "deviceMotion",
                                new float[]{360-event.values[0], -event.values[1], -event.values[2]});
                    }
                    break;
                // No other type is registered in start, so this branch only absorbs unexpected
                // events.
                default:
                    break;
            }
        }

        /**
         * Accuracy changes produce no callback.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
