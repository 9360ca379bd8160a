/*
 * Receives finished log messages in place of Android's Log output.
 */
package com.alvanex.interceptor;

/**
 * 自定义日志输出
 */
public interface Logger {
    void log(int priority, String tag, String msg);
}
