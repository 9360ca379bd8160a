/*
 * Signs in to a customer-service chat account in the background through timed polling. onCreate
 * subscribes to the chat toolkit, opens the "Apses" preferences, builds three timers and two
 * presenters, initialises the toolkit, sets its server address and polls the service-user status
 * every 10 seconds. When that poll returns content, the travel credentials are stored, the poll
 * stops, and a heartbeat and a service-status poll start; when the status poll returns content it
 * stops, the phone is stored and a login is issued with those credentials. Connection events
 * become toasts or a ChatAcsUserEvent, and onDestroy stops the timers and clears the keys.
 */
package com.galvera.module_gzbinstant.function.ui.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.login.LoginManager;
import com.jm.toolkit.manager.login.event.ConnectionEvent;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.contract.ArtificialServiceContract;
import com.galvera.module_gzbinstant.acspersonnel.presenter.ArtificialServicePresenter;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.event.ChatAcsUserEvent;
import com.galvera.module_gzbinstant.function.event.CustormResponse;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatService extends Service implements ArtificialServiceContract.View, GzbLoginContract.View {

    public static final String TAG = "ChatService";


    public static final String ACTION = "com.galvera.module_gzbinstant.function.ui.service.ChatService";

    /**
     * Each Timer runs its tasks on its own background thread, and a cancelled Timer throws if
     * scheduled again, so a timer must be recreated, as initThread does, before any reuse after
     * cancel.
     */
    private Timer csStatusTimmer; //查看客服状态timer
    private Timer csUserStatusTimmer; //查看客服登录状态timer
    private Timer heartbeatCsUserStatusTimmer; //心跳客服登录状态timer

    private ArtificialServicePresenter artificialServicePresenter;
    private GzbLoginPresenter gzbLoginPresenter;

    /**
     * The "Apses" file is the state shared between callbacks: the user-status poll writes the
     * travel credentials that the heartbeat, the status poll and the login read.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Timer threads only post a what code here; the handler, built on the looper of the thread
     * that constructed the service, runs the matching presenter call there: 1 polls user status, 2
     * polls service status, 3 sends the heartbeat.
     */
    private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        getCSUserStatus();
                        break;
                    case 2:
                        getCSStatus();
                        break;
                    case 3:
                        heartbeatCsUserStatus();
                        break;
                    default:break;
                }
            }
        };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: preferences and timers exist before polling starts, and the presenters
        // exist before initToolkit and setIpAddress use gzbLoginPresenter.
        subscribeToolkitEvent();
        initData();
        initThread();
        initPresenter();
        initToolkit();
        setIpAddress();
        getCsUserStatusTimmer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Each timer is cancelled and nulled, so its thread stops and it posts no further messages
        // to mHandler.
        if (heartbeatCsUserStatusTimmer != null) {
            heartbeatCsUserStatusTimmer.cancel();
            heartbeatCsUserStatusTimmer = null;
        }
        if (csStatusTimmer != null) {
            csStatusTimmer.cancel();
            csStatusTimmer = null;
        }
        if (csUserStatusTimmer != null) {
            csUserStatusTimmer.cancel();
            csUserStatusTimmer = null;
        }
        // Stored credentials are cleared on teardown, so a new instance starts again from the
        // user-status poll.
        updateSpACSInfo();
        unsubscribeToolkitEvent();
    }

    private void initData() {
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(ChatService.this, "Apses");
    }

    private void initThread() {
        csStatusTimmer = new Timer();
        csUserStatusTimmer = new Timer();
        heartbeatCsUserStatusTimmer = new Timer();
    }

    private void initPresenter() {
        artificialServicePresenter = new ArtificialServicePresenter(this);
        gzbLoginPresenter = new GzbLoginPresenter(this);
    }

    private void getCSUserStatus() {
        artificialServicePresenter.getCSUserStatus();
    }

    private void heartbeatCsUserStatus() {
        // Reads the username stored by getCSUserStatusSuccess; before that it is the empty string
        // default.
        String csUsername = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
        artificialServicePresenter.heartbeatCsUserStatus(csUsername);
    }

    private void getCSStatus() {
        artificialServicePresenter.getCSStatus();
    }

    private void updateCsUserStatus() {
        String csUsername = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
        artificialServicePresenter.updateCsUserStatus(csUsername);
    }

    private void updateCsStatus() {
        String username = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
        artificialServicePresenter.updateCsStatus(username);
    }

    @Override
    public void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> csPersonrInfoDto) {
        // With null content nothing changes and the status timer keeps polling every 10 seconds.
        GZBCSPersonrInfoDto csPerson = csPersonrInfoDto.getContent();
        if (csPerson != null) {
            csStatusTimmer.cancel();
            sharedPreferencesHelper.put("gzb_acs_username", csPerson.getPhone());
            String userName = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
            String pwd = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_pwd", "");
            // Login uses the travel credentials stored by getCSUserStatusSuccess, which has always
            // run before this status poll was started.
            gzbLoginPresenter.getLogin(userName, pwd);
        }
    }

    @Override
    public void updateCsUserStatusSuccess(BaseResult baseResult) {

    }

    @Override
    public void updateCsStatusSuccess(BaseResult baseResult) {

    }

    @Override
    public void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> userLocationInfoDto) {
        GZBUserLocationInfoDto userlocationInfo = userLocationInfoDto.getContent();
        // Null content leaves the 10-second poll running. On success the steps are: store the
        // credentials, stop this poll, then start the heartbeat and the status poll, both firing
        // at once and then every 10,000 ms.
        if (userlocationInfo != null) {
            sharedPreferencesHelper.put("gzb_acs_travel_username", userlocationInfo.getUsername());
            sharedPreferencesHelper.put("gzb_acs_travel_pwd", userlocationInfo.getPassword());
            csUserStatusTimmer.cancel();
            heartbeatCsUserStatusTimmer();
            getCsStatusTimmer();
        }
    }

    @Override
    public void heartbeatCsUserStatusSuccess(Boolean aBoolean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {

    }

    /**
     * A service has no activity to offer, so this view always returns null.
     */
    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void initToolkitFail() {

    }

    @Override
    public void initToolkitSuccess() {

    }

    @Override
    public void setServerAddressSuccess() {

    }

    @Override
    public void getAllConversationsSuccess(List<Conversation> conversations) {

    }

    /**
     * Removes five keys, including gzb_acs_id and gzb_acs_pwd, which this class never writes.
     */
    private void updateSpACSInfo() {
        sharedPreferencesHelper.remove("gzb_acs_travel_username");
        sharedPreferencesHelper.remove("gzb_acs_travel_pwd");
        sharedPreferencesHelper.remove("gzb_acs_id");
        sharedPreferencesHelper.remove("gzb_acs_username");
        sharedPreferencesHelper.remove("gzb_acs_pwd");
    }

    /**
     * 初始化Sdk
     */
    public void initToolkit() {
        gzbLoginPresenter.initToolkit();
    }

    /**
     * 设置ip地址和端口
     */
    private void setIpAddress() {
                // Both address and port pairs are the same fixed host with port 9091.
                gzbLoginPresenter.setServerAddress("203.0.113.10", 9091,
                        "203.0.113.10", 9091);
    }

    /**
     * 定时查看客服登录状态
     */
    private void getCsUserStatusTimmer(){
        // Delay 0 runs the first poll at once; the period 10*1000 is 10,000 ms, so user status is
        // polled every 10 seconds until getCSUserStatusSuccess cancels this timer.
        csUserStatusTimmer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 0, 10*1000);
    }

    /**
     * 定时查看客服状态
     */
    private void getCsStatusTimmer(){
        // Started only from getCSUserStatusSuccess, so it never runs before the travel credentials
        // are stored; code 2 maps to getCSStatus.
        csStatusTimmer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }, 0, 10 * 1000);
    }

    /**
     * 定时心跳客服登录状态
     */
    private void heartbeatCsUserStatusTimmer() {
        // Code 3 maps to heartbeatCsUserStatus; this timer is cancelled only in onDestroy, so once
        // started the heartbeat runs for the rest of the service's life.
        heartbeatCsUserStatusTimmer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        }, 0, 10 * 1000);
    }


    /**
     * Adds this service as a toolkit listener so onConnectionEvent receives events; called from
     * onCreate and undone by unsubscribeToolkitEvent in onDestroy.
     */
    public void subscribeToolkitEvent(){
        JMToolkit.instance().registerListener(this);
    }

    public void unsubscribeToolkitEvent(){
        JMToolkit.instance().unregisterListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(ConnectionEvent event) {
        //处理连接事件
        switch (event.getCode()) {

            case ERR_SERVER:
                ToastUtils.showShortToast("服务器错误");
                break;
            case NETWORK_ERR_AUTH:
                ToastUtils.showShortToast("认证失败");
                break;
            case LOGIN_SUCCESS:
                // Login success is announced on the toolkit's bus, where ChatACSActivity listens,
                // as a ChatAcsUserEvent carrying an ok response.
                ChatAcsUserEvent acsUserEvent = new ChatAcsUserEvent();
                acsUserEvent.setResponse(CustormResponse.ok());
                JMToolkit.instance().postEvent(acsUserEvent);
                break;
            case LOGIN_ERR_STATE:
                ToastUtils.showShortToast("登录失败!");
                break;
            case LOGIN_ERR_USER_NOT_FOUND:
                ToastUtils.showShortToast("\u2f64户不存在!");
                break;
            case LOGIN_ERR_ACCOUNT_LOCKED:
                ToastUtils.showShortToast("账号被锁定!");
                break;
            case LOGIN_ERR_INACTIVE:
                ToastUtils.showShortToast("账号未激活!");
                break;
            case LOGIN_ERR_CLIENT_BIND:
                ToastUtils.showShortToast("绑定错误!");
                break;
        }
    }

    private void logout() {
        JMToolkit jmToolkit = JMToolkit.instance();
        LoginManager loginManager = jmToolkit.getLoginManager();
        loginManager.logout();
    }


}
