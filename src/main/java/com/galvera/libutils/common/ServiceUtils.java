/*
 * Checks whether a service with a given class name appears in ActivityManager's list of running
 * services.
 */
package com.galvera.libutils.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态
 */
public class ServiceUtils {

    /** 指定类名的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE removes the limit on results. From Android 8 the list contains only
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // className must be the fully qualified name, and a null className matches nothing.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
