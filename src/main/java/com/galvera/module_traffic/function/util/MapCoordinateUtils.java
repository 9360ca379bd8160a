/*
 * Converts points between the Baidu (BD-09) and AMap (GCJ-02) coordinate systems and opens
 * turn-by-turn routes in an installed Baidu or AMap client. Both navigation methods first check
 * the package with isInstalled; without it they show a toast and return. goToBaiduMap converts the
 * AMap coordinates with GCJ2BD before building its URI. goToGaodeMap passes them through
 * unchanged.
 */
package com.galvera.module_traffic.function.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 功能描述:地图坐标系统转换
 */
public class MapCoordinateUtils {

    /**
     * 功能描述:百度地图的坐标转换为高德地图坐标
     */
    public static LatLng BD2GCJ(LatLng bd) {
        // Removes the fixed BD-09 offsets first, then reverses the small distance and angle
        // corrections. This only approximately undoes GCJ2BD, because here the corrections are
        // evaluated at the shifted point.
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);

        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat,gg_lng);
    }

    /**
     * 功能描述:高德地图坐标转换为百度地图坐标
     */
    public static LatLng GCJ2BD(LatLng bd) {
        // The argument is read as a GCJ-02 point despite its name. Example: (lat 0, lng 0) gives z
        // = 0 and theta = 0.000003, so the result is lat 0.006, lng 0.0065.
        double x = bd.longitude, y = bd.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);

        double lng = z * Math.cos(theta) + 0.0065;
        double lat  = z * Math.sin(theta) + 0.006;
        return new LatLng(lat,lng);
    }

    /**
     * 功能描述:检查apk是否安装
     */
    public static boolean isInstalled(Context mContext, String packageName) {
        PackageManager mPackageManager = mContext.getPackageManager();
        // Returns false if the package manager gives a null list; otherwise it scans for an exact
        // package-name match and stops at the first hit.
        List<PackageInfo> mPackageInfos = mPackageManager.getInstalledPackages(0);
        if (mPackageInfos != null) {
            for (int i = 0; i < mPackageInfos.size(); i++) {
                String detailMessage = mPackageInfos.get(i).packageName;
                if (detailMessage.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 功能描述:通过百度地图实现导航
     */
    public static void goToBaiduMap(Context context,double slat, double slon, double mLat, double mLng) {
        if (!isInstalled(context, "com.baidu.BaiduMap")) {
            ToastUtils.showShort("请先安装百度地图客户端");
            return;
        }
        Intent intent = new Intent();
        // 高德坐标转换为百度坐标
        LatLng sLatLng =  MapCoordinateUtils.GCJ2BD(new LatLng(slat,slon));
        LatLng eLatLng =  MapCoordinateUtils.GCJ2BD(new LatLng(mLat,mLng));
        String params = "origin=" + sLatLng.latitude + "," + sLatLng.longitude + "&"
                + "destination=" + eLatLng.latitude + "," + eLatLng.longitude + "&";
        // Requests a driving route from the converted origin to the converted destination.
        intent.setData(Uri.parse("baidumap://map/direction?" + params + "mode=driving&src=com.34xian.demo"));
        context.startActivity(intent);
    }

    /**
     * 功能描述:通过高德地图实现导航
     */
    public static void goToGaodeMap(Context context, double slat, double slon, double eLat, double eLng , String sName, String eName){
        if (!isInstalled(context, "com.autonavi.minimap")) {
            ToastUtils.showShort("请先安装高德地图客户端");
            return;
        }
        // AMap takes GCJ-02 natively, so the raw coordinates go in unconverted; the place names
        // are URI-encoded because they may contain Chinese or reserved characters.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sid=BGVIS1");
        stringBuffer.append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&sname=").append(Uri.encode(sName))
                .append("&dlat=").append(eLat)
                .append("&dlon=").append(eLng)
                .append("&dname=").append(Uri.encode(eName))
                .append("&dev=").append(0)
                .append("&style=").append(2);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Binds the intent to the AMap package so that no other app that handles the scheme can
        // take it.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);

    }
}
