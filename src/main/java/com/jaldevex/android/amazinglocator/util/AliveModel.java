/*
 * A plain holder of three public flags, all false until set.
 */
package com.jaldevex.android.amazinglocator.util;

/**
 * 心跳:网络、蓝牙与定位的开关状态。
 */
public class AliveModel {
    public boolean netstatus;
    public boolean bluestatus;
    public boolean locationEnabled;
}
