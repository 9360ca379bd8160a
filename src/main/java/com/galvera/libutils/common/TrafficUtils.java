/*
 * Sums the bytes one installed app received and sent over Wi-Fi and mobile networks within a time
 * window, using NetworkStatsManager summary queries. The app's uid is looked up first, then each
 * query's buckets are walked and only those with that uid are added. Any exception, or a missing
 * READ_PHONE_STATE grant, makes the result 0.
 */
package com.galvera.libutils.common;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * description: 工具类
 */

public class TrafficUtils {
    // 统计指定时间段内本应用WiFi与移动网络的收发流量总和
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static long getTrafficByDate(Context context, long startTime, long endTime) {
        long rx = 0;
        long tx = 0;
        try {
            // Looks up the uid of a fixed package name; if that package is not installed the
            // lookup throws and the method returns 0.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.taocares.mobilepro", PackageManager.GET_ACTIVITIES);
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
            NetworkStats networkStats;
            NetworkStats.Bucket bucket;

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Checked before getSubscriberId, whose result the queries below pass as the
            // subscriber filter.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }


            // startTime and endTime are epoch milliseconds, as querySummary expects.
            networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, telephonyManager.getSubscriberId(), startTime, endTime);
            bucket = new NetworkStats.Bucket();
            do {
                networkStats.getNextBucket(bucket);
                int bucket_uid = bucket.getUid();
                if (applicationInfo.uid == bucket_uid) {

                    rx += bucket.getRxBytes();
                    tx += bucket.getTxBytes();

                }

            } while (networkStats.hasNextBucket());
            // Each NetworkStats is closed before the variable is reused for the mobile query.
            networkStats.close();
            networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, telephonyManager.getSubscriberId(), startTime, endTime);
            bucket = new NetworkStats.Bucket();
            do {
                networkStats.getNextBucket(bucket);
                int bucket_uid = bucket.getUid();
                if (applicationInfo.uid == bucket_uid) {
                    rx += bucket.getRxBytes();
                    tx += bucket.getTxBytes();
                }
            } while (networkStats.hasNextBucket());
            networkStats.close();
        } catch (Exception e) {
            return 0;
        }
        // Bytes, not kilobytes: 3,000 received plus 1,000 sent over both networks returns 4,000.
        return rx + tx;
    }
}
