/*
 * Converts coordinates between map datums and hands routes to installed map apps. Before launching
 * either app it scans the installed packages and shows a toast instead when the app is missing.
 * Baidu gets both points run through convertGcjToBd09 and a driving route URI, while AMap gets the
 * coordinates unchanged plus the two place names escaped for its query string.
 */
package com.galvera.module_traffic.function.f;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * @ClassName MapUtils
 * @Description map工具类
 */
public class MapUtils {

    //国测局s至百度经纬度坐标加密算法
    public static LatLng convertGcjToBd09(LatLng gcjPoint) {
        double x = gcjPoint.longitude;//国测局经度
        double y = gcjPoint.latitude;//国测局纬度
        // Worked example: for (0, 0), z is 0 and theta is 0.000003, so the result is latitude
        // 0.006 and longitude 0.0065, the fixed offsets alone.
        double z =  Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y *  Math.PI);
        double theta =  Math.atan2(y, x) + 0.000003 *  Math.cos(x *  Math.PI);
        double bdLng = z * Math.cos(theta) + 0.0065;//百度经度
        double bdLat = z * Math.sin(theta) + 0.006;//百度纬度
        // LatLng takes latitude first, so the pair is swapped back from the x/y order used above.
        return new LatLng(bdLat, bdLng);
    }

    //验证该App是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package one by one; a null list counts as not installed.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo app : packages) {
                if (app.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //打开百度地图
    public static void openBaiduMap(final Context context, double sourLat, double sourLng, double deslat, double deslng) {
        if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
            com.blankj.utilcode.util.ToastUtils.showShort("请先安装百度地图客户端");
            return;
        }
        Intent intent = new Intent();
        LatLng sLatLng = convertGcjToBd09(new LatLng(sourLat, sourLng));
        LatLng eLatLng = convertGcjToBd09(new LatLng(deslat, deslng));
        // Baidu expects latitude before longitude in both origin and destination.
        intent.setData(Uri.parse(String.format("baidumap://map/direction?origin=%s,%s"
                + "&destination=%s,%s" + "&mode=driving&src=com.34xian.demo", sLatLng.latitude, sLatLng.longitude,
                eLatLng.latitude, eLatLng.longitude)));
        context.startActivity(intent);
    }

    //打开高德地图
    public static void openAmapRoute(final Context context, double sourLat, double sourLng, double deslat, double deslng,
        String sourcename, String destinationname) {
        if (!isAppInstalled(context, "com.autonavi.minimap")) {
            com.blankj.utilcode.util.ToastUtils.showShort("请先安装高德地图客户端");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer().append("amapuri://route/plan/?sid=BGVIS1")
                .append("&slat=").append(sourLat)
                .append("&slon=").append(sourLng)
                .append("&sname=").append(encodeName(sourcename))
                .append("&dlat=").append(deslat)
                .append("&dlon=").append(deslng)
                .append("&dname=").append(encodeName(destinationname))
                .append("&dev=").append(0)
                .append("&style=").append(2);

        // Coordinates go in unconverted here, and setPackage makes the intent open only in the
        // AMap app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    // Escapes only what would end or split a query value; other text, Chinese included, stays as typed.
    private static String encodeName(String name) {
        // % is escaped first so the escapes added after it are not escaped again; for example A&B
        // 1% becomes A%26B%201%25. A null name returns null, which StringBuffer appends as the
        // text null.
        return name == null ? null : name.replace("%", "%25").replace(" ", "%20").replace("&", "%26").replace("#", "%23");
    }
}
