/*
 * Ties the IM and VoIP toolkits to the app's process lifecycle through one shared instance.
 * initialize stores the application context, observes the process lifecycle, subscribes to toolkit
 * events, listens for connectivity changes and starts CallService; shutdown reverses this and
 * unregisters SIP. Going to the foreground starts the IM heartbeat and auto-reconnect and
 * registers SIP, either from the settings cached through Configs or, if none are cached, by
 * fetching them from the server. The fetch saves the settings, so later foreground moves and
 * network reconnects can register again without a new fetch. Kick-off connection codes show a
 * toast and shut everything down.
 */
package com.galvera.module_gzbinstant.function.ui.service;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.jm.toolkit.manager.login.event.ConnectionEvent;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.event.CallEvents;
import com.galvera.module_gzbinstant.function.ui.activity.CallActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ConfIncomingCallActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 核心业务处理Presenter
 */
public class ToolkitHandler implements LifecycleObserver {
  private final static String TAG = "ToolkitHandler";
  /**
   * Created on the first instance() call; initialize registers this same object as the lifecycle
   * observer.
   */
  private static ToolkitHandler _presenter;
  /**
   * Latest caller context, held weakly and preferred for opening call screens; every initialize
   * call replaces it, even when already initialized.
   */
  private WeakReference<Context> mContext;
  /**
   * Non-null means initialized. shutdown clears it, which lets initialize run again and makes
   * onLogout a no-op.
   */
  private Context mAppContext;
  private NetworkChangeReceiver mNetworkChangedReceiver;
  /**
   * Set by the ON_START and ON_STOP handlers; the network receiver reads it to decide whether to
   * reconnect IM.
   */
  private boolean mRunsOnForeground;
  /**
   * Used to run SIP registration on the main thread after the server fetch returns.
   */
  private Handler mMainHandler = new Handler(Looper.getMainLooper());
  
  public static ToolkitHandler instance() {
    if (_presenter == null) {
      _presenter = new ToolkitHandler();
    }
    return _presenter;
  }
  
  public void initialize(Context context) {
    mContext = new WeakReference<>(context);
    // A repeat call only refreshes mContext, so observers, listeners and the receiver are
    // registered once per initialize/shutdown cycle.
    if (mAppContext != null) {
      Log.w(TAG, "the presenter has been initialized");
    } else {
      Log.i(TAG, "initialize");
      mAppContext = context.getApplicationContext();

      // Adding an observer brings it up to the lifecycle's current state, so if the process is
      // already started, onMoveToForeground runs here, before the toolkit listeners and the
      // receiver are set up.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(_presenter);
      JMVoIPToolkit.instance().registerListener(this);
      JMToolkit.instance().registerListener(this);

      setupNetworkChangeReceiver();
      mAppContext.startService(new Intent(mAppContext, CallService.class));
    }
  }
  
  /**
   * Clears mAppContext only at the end, because shutdownReceiver still needs it to unregister the
   * receiver.
   */
  public void shutdown() {
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(_presenter);
    JMVoIPToolkit.instance().unregisterListener(_presenter);
    JMToolkit.instance().unregisterListener(_presenter);

    shutdownReceiver();
    
    unregisterSip();
    mAppContext = null;
  }

  public void onLogout() {
    // Guards against a second kick-off event shutting down twice.
    if (mAppContext == null) {
      Log.e(TAG, "not login yet");
    } else {
      ToolkitHandler.instance().shutdown();
    }
  }

  /**
   * 网络变动的广播接收
   */
  private void setupNetworkChangeReceiver() {
    mNetworkChangedReceiver = new NetworkChangeReceiver();
    mNetworkChangedReceiver.register(mAppContext);
  }
  
  private void shutdownReceiver() {
    if (mNetworkChangedReceiver != null) {
      mNetworkChangedReceiver.unregister(mAppContext);
    }
  }
  
  public boolean isRunOnForeground() {
    return mRunsOnForeground;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    Log.i(TAG, "onMoveToForeground");
    mRunsOnForeground = true;

    // A null result means nothing usable is saved. The server fetch then saves the settings and
    // registers from its callback.
    SipConfig config = loadSipConfig();
    if (config == null) {
      getSipConfig();
    }
    else {
      // Passing true makes an already added account send a keep-alive instead of reconnecting.
      registerSip(config, true);
    }
    // 切到前台后保持IM心跳并开启自动重连
    JMToolkit.instance().getLoginManager().startKeepAlive(true, 60 * 3); // 开始保持心跳
    JMToolkit.instance().getLoginManager().setAutoReconnect(true); // 设置自动重连
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onMoveToBackground() {
    Log.i(TAG, "onMoveToBackground");
    mRunsOnForeground = false;
    // 切到后台后关闭自动重连并停止心跳
    JMToolkit.instance().getLoginManager().setAutoReconnect(false); // 取消自动重连
    JMToolkit.instance().getLoginManager().stopKeepAlive(); // 停止保持心跳
  }

  /**
   * 收到SIP来电, 跳转电话界面
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CallEvents.IncomingCallEvent event) {
    Log.i(TAG, "on receive IncomingCallEvent");
    // Falls back to the application context when the weak reference is unset or has been cleared.
    Context context = mAppContext;
    if (mContext != null && mContext.get() != null) {
      context = mContext.get();
    }
    // Meeting calls are opened by conference serial number; other calls by caller number, with the
    // two extra arguments empty.
    if (event.isMeetingCall()) { // 会议
      ConfIncomingCallActivity.startActivity(context, event.getConfSerialNumber());
    } else {
      CallActivity.startActivityForIncomingCall(context, event.getCallNumber(), "", "");
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CallEvents.CallConnectedEvent event) {
    Log.i(TAG, "on receive CallConnectedEvent");
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(CallEvents.CallDisconnectedEvent event) {
    Log.i(TAG, "on receive CallDisconnectedEvent");
  }

  /**
   * IM连接状态改变事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ConnectionEvent event){
    Log.i(TAG, "receive connection event:" + event.getCode());
    // Every successful login fetches the SIP settings again, which refreshes the cache. Codes in
    // neither group below are only logged.
    if (event.getCode() == JMErrorCode.LOGIN_SUCCESS) {
      getSipConfig();
    } else if (event.getCode() == JMErrorCode.NETWORK_ERR_CONFLICT  // 账号已在别处登录
        || event.getCode() == JMErrorCode.NETWORK_ERR_AUTH          // 登录信息验证失败
        || event.getCode() == JMErrorCode.NETWORK_ERR_RES_LIMITED   // 无资源访问权限
        || event.getCode() == JMErrorCode.NETWORK_ERR_VERSION_LIMITED // 防止旧版App登录
        || event.getCode() == JMErrorCode.NETWORK_ERR_SERVER_UPGRADING // 防止在服务器升级的时候登录
        || event.getCode() == JMErrorCode.NETWORK_ERR_WEAK_PASSWORD  // 弱密码登录，需要修改密码
        || event.getCode() == JMErrorCode.NETWORK_ERR_IP_WHITE_LIMITER) { // 限制IP的登录
      Toast.makeText(mAppContext, "已被踢下线", Toast.LENGTH_SHORT).show();
      onLogout();
    } else if (event.getCode() == JMErrorCode.NETWORK_ERR_LICENSE_DISABLED // 版权过期
        || event.getCode() == JMErrorCode.NETWORK_ERR_ACCOUNT_DELETED  // 用户被删除
        || event.getCode() == JMErrorCode.NETWORK_ERR_ACCOUNT_LIMITED  // 此账号登录被服务器禁止
        || event.getCode() == JMErrorCode.NETWORK_ERR_COMPANY_REMOVED    // 公司不存在
        || event.getCode() == JMErrorCode.NETWORK_ERR_COMPANY_LIMITED    // 公司被禁止
        || event.getCode() == JMErrorCode.NETWORK_ERR_LOGIN_COUNT_LIMITER   // 登录人数超限
        || event.getCode() == JMErrorCode.NETWORK_ERR_POLICY_VIOLATION) { // 使用说明违背
      // In the second group, the server's message is shown when it is present.
      if (!TextUtils.isEmpty(event.getMessage())) {
        Toast.makeText(mAppContext, "已被踢下线:"+event.getMessage(), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(mAppContext, "已被踢下线2", Toast.LENGTH_SHORT).show();
      }
      onLogout();
    }
  }

  /**
   * Rebuilds the settings saved by getSipConfig. If a saved port is not numeric, Integer.valueOf
   * throws and the catch returns null.
   */
  private SipConfig loadSipConfig() {
    SipConfig config = null;
    try {
      config = new SipConfig();
      // 1. 上次保存的SIP服务器地址
      config.setSipServer(Configs.getSipServer(mAppContext));
      // 2. 上次保存的sip配置
      config.setSbcServer1(Configs.getSbc1Address(mAppContext));
      config.setSbcServer1TlsPort(Integer.valueOf(Configs.getSbc1Port(mAppContext)));
      config.setSbcServer2(Configs.getSbc2Address(mAppContext));
      config.setSbcServer2TlsPort(Integer.valueOf(Configs.getSbc2Port(mAppContext)));
      config.setAuthAccount(Configs.getSipAccount(mAppContext));
      // Both the auth and SIP account come from the one saved key, which getSipConfig fills from
      // getAuthAccount.
      config.setSipAccount(Configs.getSipAccount(mAppContext));
      config.setPassword(Configs.getSipPassword(mAppContext));

      // Settings with neither SBC address count as absent, so the caller fetches from the server
      // instead.
      if (TextUtils.isEmpty(config.getSbcServer1()) && TextUtils.isEmpty(config.getSbcServer2())) {
        config = null;
      }
    } catch(Exception e) {
      Log.e(TAG, "can not load sip config." + e);
      config = null;
    }
    return config;
  }

  public ToolkitHandler() {

  }

  /**
   * A null config does nothing. If the account is not yet added, server info is set and then
   * register is called. If it is already added and either forceKeepAlive is set or a call is
   * current, a keep-alive is sent. Otherwise it reconnects.
   */
  public void registerSip(SipConfig config, boolean forceKeepAlive) {
    Log.i(TAG, "app runs on " + (mRunsOnForeground ? "foreground" : "background"));
    if (config != null) {
      if (!JMVoIPToolkit.instance().getSipCallManager().isAccAdded()) {
        Log.w(TAG, "register sip account");
        JMVoIPToolkit.instance().getSipCallManager().setServerInfo(
            config.getSbcServer1(), config.getSbcServer1TlsPort(),
            config.getSbcServer2(), config.getSbcServer2TlsPort(),
            config.getSipServer()
        );
        JMVoIPToolkit.instance().getSipCallManager().register(
            config.getSipAccount(),
            config.getPassword()
        );
      } else if (forceKeepAlive || JMVoIPToolkit.instance().getSipCallManager().getCurrentCall() != null) {
        Log.w(TAG, "keep alive sip");
        JMVoIPToolkit.instance().getSipCallManager().keepAlive();
      } else {
        Log.w(TAG, "reconnect sip");
        JMVoIPToolkit.instance().getSipCallManager().reconnect();
      }
    }
  }

  private void unregisterSip() {
    JMVoIPToolkit.instance().getSipCallManager().unregister();
  }

  /**
   * 拉取sip配置信息
   */
  private void getSipConfig() {
    // The callback may arrive off the main thread, so registration is posted to mMainHandler.
    JMToolkit.instance().getCtiManager().getPrivacySipConfig(new IJMCallback<SipConfig, JMResult>() {
      @Override
      public void onSuccess(final SipConfig config) {
        Log.i(TAG, "on getSipConfig");
        // 1. 保存SIP服务器地址
        Configs.saveSipServer(mAppContext, config.getSipServer());
        // 2. 保存最后一次sip配置
        Configs.saveSbc1Address(mAppContext, config.getSbcServer1());
        Configs.saveSbc1Port(mAppContext, String.valueOf(config.getSbcServer1TlsPort()));
        Configs.saveSbc2Address(mAppContext, config.getSbcServer2());
        Configs.saveSbc2Port(mAppContext, String.valueOf(config.getSbcServer2TlsPort()));
        Configs.saveSipAccount(mAppContext, config.getAuthAccount());
        Configs.saveSipPassword(mAppContext, config.getPassword());

        // 3. 注册sip
        mMainHandler.post(new Runnable() {
          @Override
          public void run() {
            // Checked again on the main thread, so a fetch that finds the account already added
            // leaves it alone.
            if (!JMVoIPToolkit.instance().getSipCallManager().isAccAdded()) {
              registerSip(config, false);
            }
          }
        });
      }

      @Override
      public void onError(JMResult error) {
        Log.e(TAG, "getSipConfig error:" + error);
      }
    });
  }
  
  public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    /**
     * A sticky CONNECTIVITY_ACTION is delivered right after registerReceiver with the current
     * state, not a change, so that first delivery is skipped.
     */
    private boolean mFirstNotify = true;

    public void register(Context context) {
      context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
      try {
        context.unregisterReceiver(this);
      } catch (Exception ignore) {
        Log.e(TAG, "can not unregister receiver");
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // The flag is read and cleared before the early returns, so even a first intent that returns
      // early uses up the skip.
      boolean firstNotify = mFirstNotify;
      mFirstNotify = false; // 第一次不处理

      boolean isWiFi = false;
      boolean isMobile = false;
      if (intent == null || intent.getAction() == null) {
        return;
      }
      if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        Log.w(TAG, "Action is not CONNECTIVITY_ACTION so return");
        return;
      }

      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      int netType = intent.getExtras().getInt(ConnectivityManager.EXTRA_NETWORK_TYPE);
      isWiFi = netType == ConnectivityManager.TYPE_WIFI;
      isMobile = netType == ConnectivityManager.TYPE_MOBILE;

      // The state comes from ConnectivityManager for the network type named in the broadcast
      // extra.
      NetworkInfo networkInfo = connectivityManager.getNetworkInfo(netType);
      boolean isConnected = networkInfo.isConnected();
      if ( isWiFi )
        Log.w(TAG, "WiFi" + (isConnected ? " - CONNECTED" : " - DISCONNECTED"));
      else if ( isMobile )
        Log.w(TAG, "Mobile" + (isConnected ? " - CONNECTED" : " - DISCONNECTED"));
      else
        Log.w(TAG, networkInfo.getTypeName() + (isConnected ? " - CONNECTED" : " - DISCONNECTED"));

      if (firstNotify) {
        Log.w(TAG, "the first connectivity action, ignore it");
      } else if (isConnected) { // 如果网络已连接, 重连SIP, 在前台时还需重连IM
        if (mRunsOnForeground) {
          JMToolkit.instance().getLoginManager().reconnect(); // 重连IM
        }
        // SIP is always re-registered from the cache. registerSip ignores a null config, so
        // nothing happens when no settings are saved.
        SipConfig config = loadSipConfig();
        registerSip(config, false);
      }
    }
  }
}
