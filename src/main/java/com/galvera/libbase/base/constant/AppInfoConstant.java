/*
 * Holds app-wide constants as static fields: timeouts, countdown timing, broadcast actions,
 * picture limits, media type labels, and crash and download paths. The final primitive and String
 * literals are compile-time constants that Java copies into the calling code, so changing one
 * means rebuilding those callers. fileSavePath and CRASH_PATH are computed by method calls when
 * the class first initializes.
 */
package com.galvera.libbase.base.constant;

import android.os.Environment;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class AppInfoConstant {
    public final static String WX_SECRET = "YOUR_WX_SECRET";//微信密钥
    public final static String WXAPPID ="YOUR_WX_APP_ID";//微信appID
    public final static String PACKAGE_NAME = "com.galvera.apses";
    public final static int CONNETTIMEOUT = 10;//网络连接的超时时间 单位秒
    public final static int FILEUPLOAD_CONNETTIMEOUT = 1000;//图片上传连接时间
    /**
     * 30000 ms in 1000 ms steps gives 30 ticks.
     */
    public final static int TIMMER_SENDMSG_MILLISINFUTURE = 30000;//倒计时总时长 毫秒
    public final static int TIMMER_SENDMSG_COUNTDOWNINTERVAL = 1000;//倒计时间隔 毫秒
    public final static String RECEVIER_LOGINOUT = "com.sunny.demo.RECEIVER";
    public final static String RECEVIER_LOGININ = "com.sunny.demo.INRECEIVER";

    public final static int COUNT_LOST_PIC = 3;//失物招领详情最多可以选择3张图片
    public final static int COUNT_FRIENDCIRCLE_PIC = 3;//朋友圈详情最多可以选择3张图片

    /**
     * These two coordinates are not final, so any code can reassign them at runtime.
     */
    public static double galveRaLatitude = 36.266244;
    public static double galveRaLongitude =120.383135;
    public final static String PLATFORM= "android";//推送平台
    public final static String PLATFORM_Android= "Android";//推送平台

    public final static String FILE = "FILE";//文件类型
    public final static String IMAGE = "IMAGE";//图片类型
    public final static String VIDEO = "VIDEO";//视频类型

    public static final String CRASH_FILE_NAME = "crash";
    public static final String CRASH_FILE_NAME_SUFFIX=".txt";//崩溃文件后缀名
    public static final String fileSavePath= FileDownloadUtils.getDefaultSaveRootPath() + File.separator;//文件下载存放路径
    public static final String CRASH_PATH = Environment.getExternalStorageDirectory().getPath()+"/Crash/log/";//崩溃日志存放路径
    public static final String compressImg="compressImg";

    public final static int CLICKDDURATION = 2;//点击间隔时间.秒

    public final static int OPENACTIVITYTIME = 2000;//防止打开多个页面的间隔 毫秒

}
