/*
 * Buffers sensor, beacon and GPS readings as timestamped models in one static list and hands each
 * batch to a listener about once a second. start clears the buffer, marks the manager running and
 * begins a loop in which update reposts itself after 1000 ms through HandlerUtil. stop only clears
 * the running flag; on the next tick the buffer is cleared and the loop stops reposting. Beacon
 * scans are merged per key and their signal strengths averaged before they are buffered.
 */
package com.jaldevex.android.amazinglocator;

import com.jaldevex.android.amazinglocator.util.DataModel;
import com.jaldevex.android.amazinglocator.util.GpsDataModel;
import com.jaldevex.android.amazinglocator.util.GpsLocation;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;
import com.jaldevex.android.amazinglocator.util.iBeacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    private static final String TAG = "DataManager";

    /**
     * Holds mixed element types: DataModel for sensor and beacon entries, and GpsDataModel for GPS
     * entries.
     */
    private static List<Object> sDataList = new ArrayList<>();
    private static boolean sRunning = false;
    /**
     * Each start increments this value, and each scheduled tick carries the value it was created
     * with. A tick left over from an earlier run therefore returns at once, and only the newest
     * loop keeps reposting.
     */
    private static int sGeneration = 0;
    private static ActionListener sActionListener;

    private DataManager() {
    }

    public static void addData(Object data) {
        sDataList.add(data);
    }

    public static void clear() {
        sDataList.clear();
    }

    public static void setActionListener(ActionListener l) {
        sActionListener = l;
    }

    public static void start() {
        clear();
        sRunning = true;
        sGeneration++;
        update();
    }

    public static void stop() {
        sRunning = false;
    }

    public static void update() {
        update(sGeneration);
    }

    private static void update(int generation) {
        if (generation != sGeneration) {
            return;
        }
        if (!sRunning) {
            clear();
        } else {
            // The listener receives the buffer itself, which is cleared right after the call
            // returns, so it must finish with the list inside onDataUpdate. An empty buffer skips
            // the call but still schedules the next tick.
            if (sActionListener != null && !sDataList.isEmpty()) {
                sActionListener.onDataUpdate(sDataList);
                sDataList.clear();
            }
            HandlerUtil.instance().postDelayed(() -> update(generation), 1000L);
        }
    }

    // collect sensor data
    public static void onSensorUpdate(String type, float[] values, double timestamp) {
        DataModel data;
        switch (type) {
            case "accelerometer":
            case "gyroscope":
            case "magnetic":
            case "magneticUncalib":
            case "deviceMotion":
                data = new DataModel(timestamp);
                data.type = type;
                data.res = values;
                addData(data);
                break;
            case "compass":
                data = new DataModel(timestamp);
                data.type = type;
                // Compass keeps only the first value as a scalar, so values must hold at least one
                // element.
                data.res = values[0];
                addData(data);
                break;
            // Any other type is dropped without being buffered.
            default:
                break;
        }
    }

    // collect beacon data
    public static void onBeaconUpdate(List<iBeacon> beaconList, double timestamp, boolean enableBattery) {
        beaconList = mergeBeaconList(beaconList);

        // Each beacon becomes a positional list: uuid, major, minor, rssi, txPower, plus battery
        // when enableBattery is set. With enableBattery, major goes through iBeacon.getMajor
        // instead of being stored raw. The sort below reads rssi at index 3, so this order must
        // stay.
        List values = new ArrayList();
        for (iBeacon beacon : beaconList) {
            List fields = new ArrayList();
            fields.add(beacon.proximityUuid);

            if (enableBattery) {
                fields.add(iBeacon.getMajor(beacon.major));
            } else {
                fields.add(beacon.major);
            }

            fields.add(beacon.minor);
            fields.add(beacon.rssi);
            fields.add(beacon.txPower);

            if (enableBattery) {
                fields.add(iBeacon.getBattery(beacon.major));
            }
            values.add(fields);
        }
        // Sorts ascending by rssi, so weaker signals come first; for example, -80 sorts before
        // -60.
        Collections.sort(values, (o1, o2) -> {
            List beacon1 = (List) o1;
            List beacon2 = (List) o2;

            int rssi1 = (int) beacon1.get(3);
            int rssi2 = (int) beacon2.get(3);

            return rssi1 - rssi2;
        });

        DataModel data = new DataModel(timestamp);
        data.type = "ibeacon";
        data.res = values;
        addData(data);
    }

    // collect gps data
    public static void onGpsLocationUpdate(GpsLocation res, double timestamp) {
        GpsDataModel data = new GpsDataModel(timestamp);
        data.type = "gps";
        data.frame = "gcj02";
        data.res = res;
        addData(data);
    }

    /**
     * Groups beacons by getKey and returns one copy per key, built from the group's first reading
     * with rssi replaced by the group's integer mean. Because of the HashMap, the input order is
     * not kept.
     */
    private static List<iBeacon> mergeBeaconList(List<iBeacon> beaconList) {
        Map<String, List<iBeacon>> map = new HashMap<>();
        for (iBeacon beacon : beaconList) {
            String key = beacon.getKey();
            if (map.containsKey(key)) {
                List<iBeacon> tmpList = map.get(key);
                tmpList.add(beacon);
            } else {
                List<iBeacon> tmpList = new ArrayList<>();
                tmpList.add(beacon);
                map.put(key, tmpList);
            }
        }

        List<iBeacon> resultList = new ArrayList<>();
        for (List<iBeacon> tmpList : map.values()) {
            if (tmpList.size() <= 0) {
                continue;
            }
            iBeacon beacon = new iBeacon(tmpList.get(0));
            // Integer division truncates toward zero: readings of -60 and -63 sum to -123 and give
            // -61.
            int rssi = getSumOfRssi(tmpList) / tmpList.size();
            beacon.rssi = rssi;
            resultList.add(beacon);
        }

        return resultList;
    }

    private static int getSumOfRssi(List<iBeacon> tmpList) {
        int rssi = 0;
        for (iBeacon i : tmpList) {
            rssi += i.rssi;
        }
        return rssi;
    }

    public interface ActionListener {
        void onDataUpdate(List<Object> dataList);
    }
}
