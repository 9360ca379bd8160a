/*
 * Dispatches lifecycle events to a ToolkitHandler, calling each handler only when no
 * MethodCallsLogger is given or the logger approves the call.
 */
package com.galvera.module_gzbinstant.function.ui.service;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * ToolkitHandler的生命周期适配器
 */
public class ToolkitHandler_LifecycleAdapter implements GeneratedAdapter { // 将生命周期事件分发到ToolkitHandler的@OnLifecycleEvent方法

  final ToolkitHandler mReceiver;

  ToolkitHandler_LifecycleAdapter(ToolkitHandler receiver) {
    this.mReceiver = receiver;
  }
// app切到前台 onMoveToForeground()
// app切到后台 onMoveToBackground()
  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are ignored, and events other than ON_START and ON_STOP do nothing.
    if (!onAny) {
      if (event == Lifecycle.Event.ON_START) {
        if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
          mReceiver.onMoveToForeground();
        }
      } else if (event == Lifecycle.Event.ON_STOP) {
        if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
          mReceiver.onMoveToBackground();
        }
      }
    }
  }
}
