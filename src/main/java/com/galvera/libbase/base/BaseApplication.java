/*
 * Runs once per process to set up the app. onCreate saves the application context for getContext
 * and initialises the utility, router, skin and file download libraries. It fills the static
 * notification fields from resources and starts the X5 web core only if the privacy agreement flag
 * is already set. saveObject is a separate helper that writes one serializable object to a private
 * file.
 */
package com.galvera.libbase.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.galvera.libbase.R;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.ServerSetting;
import com.tencent.smtt.sdk.QbSdk;

import java.io.ObjectOutputStream;
import java.io.Serializable;

import skin.support.SkinCompatManager;

/**
 * 应用入口:初始化路由、工具类、换肤,同意隐私协议后初始化X5内核
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    /** 登录等字段是否AES加密(路由规则 AES - AES 决定) */
    public static boolean isAES = false;
    /** 发送短信前是否需要图形验证码(路由规则 SAFETY - SAFETY 决定) */
    public static boolean SAFETY = false;
    /** 前台服务通知用的名称、描述、图标 */
    public static String appName;
    public static String description;
    public static int appIcon;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this assignment has run.
        context = getApplicationContext();
        Utils.init(this);
        appName = getString(R.string.app_name);
        description = getString(R.string.base_app_running);
        appIcon = R.mipmap.ic_launcher;
        // Logging is enabled before init, so the router's initialisation is logged too.
        ARouter.openLog();
        ARouter.init(this);
        SkinCompatManager.withoutActivity(this);
        //文件下载(FileDownloader)及其默认存放路径 AppInfoConstant.fileSavePath;下载地址按服务器设置改写
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(url -> new FileDownloadUrlConnection(ServerSetting.redirect(url)))
                .commit();
        //已同意隐私协议的,启动时即初始化X5;未同意的在同意后由首页初始化
        if (OperateAppSPUtil.getAgreeNoteFirst()) {
            initX5();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 初始化腾讯X5内核,失败时WebView使用系统内核
     */
    public void initX5() {
        // The result arrives through the callback; onViewInitFinished tells whether X5 or the
        // system core will be used.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i(TAG, "X5内核加载" + (isX5 ? "成功" : "失败,使用系统内核"));
            }
        });
    }

    /**
     * 对象序列化保存到应用私有文件 file 中
     */
    public boolean saveObject(Serializable ser, String file) {
        // try-with-resources closes the stream on both success and failure. MODE_PRIVATE replaces
        // any existing file of that name.
        try (ObjectOutputStream oos = new ObjectOutputStream(openFileOutput(file, MODE_PRIVATE))) {
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveObject " + file, e);
            return false;
        }
    }
}
