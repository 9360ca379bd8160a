/*
 * Lifecycle callbacks that a module receives in place of Application's own onCreate, onTerminate,
 * onLowMemory and onTrimMemory; @Keep stops code shrinking from removing them.
 */
package com.galvera.libbase.base;

import android.support.annotation.Keep;

@Keep
public interface IApplicationDelegate {

    /**
     * 代替application中的onCreate方法
     */
    public void onCreate();

    /**
     * 代替application中的onTerminate方法
     */
    public void onTerminate();

    /**
     * 代替application中的onLowMemory方法
     */
    public void onLowMemory();

    /**
     * 代替application中的onTrimMemory方法
     */
    public void onTrimMemory(int level);

}
